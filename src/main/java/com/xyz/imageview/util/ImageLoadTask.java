/*
 * Runs in three steps. onPreExecute tells the callback it started; doInBackground fetches and
 * shrinks the thumbnail on a worker thread; onPostExecute stores it on the item on the UI thread.
 * setup must be called before execute, since the activity and callback are used without null
 * checks.
 */
package com.xyz.imageview.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bririlix.charmlock.ImageItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads one search result's thumbnail off the UI thread, scaled down to at most the given width,
 * and keeps it on the item. The callback hears onStart, then onFinish(true) when a bitmap came,
 * onFinish(false) when none did, or onCancel when the activity is closing by then.
 */
public final class ImageLoadTask extends AsyncTask<ImageItem, Integer, Bitmap> {

	private Activity activity;
	private ImageLoadCallback callback;
	private int width;
	private ImageItem item;

	public final void setup(Activity activity, ImageLoadCallback callback, int width) {
		this.activity = activity;
		this.callback = callback;
		this.width = width;
	}

	@Override
	protected void onPreExecute() {
		callback.onStart();
	}

	@Override
	protected Bitmap doInBackground(ImageItem... items) {
		// Only the first item is loaded; further arguments are ignored.
		item = items[0];
		Bitmap bitmap = null;
		try {
			InputStream in = new URL(item.getThumbUrl()).openStream();
			bitmap = ImageUtils.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// For example, 800 × 600 at width 200 becomes 200 × 150. Math.max keeps very wide images
		// at least 1 px tall, since 3000 × 10 would otherwise give 0.
		if (bitmap != null && bitmap.getWidth() > width) {
			bitmap = Bitmap.createScaledBitmap(bitmap, width,
					Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (activity.isFinishing()) {
			callback.onCancel();
			return;
		}
		item.setBitmap(bitmap);
		callback.onFinish(bitmap != null);
	}
}
