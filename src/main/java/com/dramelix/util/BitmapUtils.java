package com.dramelix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Scales both sides by scale; 0.5 halves a 1000x800 bitmap to 500x400.
	 */
	public static Bitmap sizeChange(Bitmap bitmap, double scale) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) scale, (float) scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Null when the stream holds no image.
	 */
	public static Bitmap InputStream2Bitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}
}
