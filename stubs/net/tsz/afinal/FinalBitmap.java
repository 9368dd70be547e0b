// Replacement for afinal's FinalBitmap image loader, which cannot be had here (see README).
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small replacement for afinal's FinalBitmap (not available here): display downloads the image on
 * a background thread, keeps it in memory by url and shows it in the ImageView on the main thread.
 */
public class FinalBitmap {
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	private FinalBitmap() {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/**
	 * An empty url shows nothing; an image that cannot be fetched or decoded leaves the view as it
	 * was.
	 */
	public void display(final ImageView view, final String url) {
		if (url == null || url.equals(""))
			return;
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null)
						return;
					cache.put(url, bitmap);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void clearCache() {
		cache.clear();
	}

	/**
	 * Nothing is held but the memory cache.
	 */
	public void onDestroy() {
		clearCache();
	}
}
