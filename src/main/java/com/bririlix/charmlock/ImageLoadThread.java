/*
 * Runs the downloads on its own thread and hands the outcome to the UI thread through the
 * activity's handler. There the progress dialog is closed, and the screen either finishes with the
 * path or stays open.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;

/**
 * Fetches the tapped result's own picture for the circle crop (isCircle) into netImage on external
 * storage, the progress dialog following the download, and returns its path to the caller as
 * "path". When the picture can't be had its thumbnail is used; when neither comes a toast says
 * so and the screen stays. The picture's width is not needed.
 */
final class ImageLoadThread extends Thread {
	final NetWorkBitmapActivity activity;
	private String url;
	private String thumbUrl;

	ImageLoadThread(NetWorkBitmapActivity activity, int width, String url, String thumbUrl) {
		this.activity = activity;
		this.url = url;
		this.thumbUrl = thumbUrl;
	}

	@Override
	public void run() {
		String file = fetch(url);
		// The thumbnail is tried only when the full picture gives no usable file.
		if (file == null) {
			file = fetch(thumbUrl);
		}
		// Copied to a final local so the posted Runnable can read it.
		final String path = file;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				if (path == null) {
					ThemeImageUtils.showToast(activity.getApplicationContext(),
							activity.getResources().getString(R.string.readImageFailure)).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("path", path);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		});
	}

	/**
	 * The downloaded file's path, or null when the download fails or gives no picture.
	 */
	private String fetch(String address) {
		File dir = new File(Environment.getExternalStorageDirectory(), "netImage");
		// mkdirs creates netImage on first use. It returns false when the folder already exists,
		// and that result is ignored.
		dir.mkdirs();
		// A millisecond timestamp names each download, so a second fetch writes a new file and
		// does not overwrite the first one.
		String file = ImageUtils.downloadFile(address, dir.getPath(), System.currentTimeMillis() + ".jpg",
				activity.loadListener, true);
		if (file == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the header is read and no pixels are decoded. outWidth
		// is not positive when the data isn't an image, and such a file is reported as null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		return options.outWidth > 0 ? file : null;
	}
}
