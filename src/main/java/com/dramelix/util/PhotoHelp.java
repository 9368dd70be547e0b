/*
 * Launches the camera or the image picker for a result after checking that external storage is
 * mounted, and shows a toast if it is not. The activity gets request code 11 for the camera and 12
 * for the gallery.
 */
package com.dramelix.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class PhotoHelp {

	public static boolean isSDCardExist() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 拍照
	 */
	public static void takePhoto(Activity c, String path) {
		if (isSDCardExist()) {
			File imageFile = new File(path);
			Uri imageFileUri = Uri.fromFile(imageFile);
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to this path rather than into the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
			c.startActivityForResult(intent, 11);
		} else {
			Toast.makeText(c, "sd卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 图库图片
	 */
	public static void takeImage(Activity c) {
		if (isSDCardExist()) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			c.startActivityForResult(intent, 12);
		} else {
			Toast.makeText(c, "sd卡不存在", Toast.LENGTH_LONG).show();
		}
	}
}
