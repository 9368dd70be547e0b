/*
 * Builds toasts centred on screen, either shown at once or returned so the caller can show them
 * later.
 */
package com.dramelix.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 自定义toast
	 */
	private static Toast createToast(Context c, String context, int length) {
		Toast toast = Toast.makeText(c, context, length);
		// Zero offsets keep it exactly centred.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(context);
		return toast;
	}

	/**
	 * 长
	 */
	public static Toast createLongToast(Context c, String context) {
		return createToast(c, context, Toast.LENGTH_LONG);
	}

	/**
	 * 长
	 */
	public static Toast createLongToast(Context c) {
		// Starts with empty text, to be filled through setText before show.
		return createToast(c, "", Toast.LENGTH_LONG);
	}

	public static void showLongToast(Context c, String content) {
		createToast(c, content, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context c, String content) {
		createToast(c, content, Toast.LENGTH_SHORT).show();
	}

}
