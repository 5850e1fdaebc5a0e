/*
 * Runs the slow decode on its own thread. Every view and list change is moved to the UI thread
 * through runOnUiThread.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.os.Environment;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;

/**
 * Decodes the camera's picture (bririlix.png on external storage) at no more than the screen size
 * off the UI thread, then adds it to SetImage's pictures and closes the progress dialog.
 */
final class CameraImageThread extends Thread {
	final SetImage activity;

	CameraImageThread(SetImage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String path = new File(Environment.getExternalStorageDirectory(), "bririlix.png").getPath();
		// The bitmap is final so the Runnable posted to the UI thread can read it. A null bitmap
		// leads to the failure toast below.
		final Bitmap bitmap = ImageUtils.decodeSampledFile(path, activity.screenWidth, activity.screenHeight);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null) {
					// Passing the current list size as the index adds the picture at the end.
					activity.addBitmap(bitmap, activity.app.getImageList().size());
					activity.refreshList();
				} else {
					ThemeImageUtils.showToast(activity.getApplicationContext(),
							activity.getResources().getString(R.string.readImageFailure)).show();
				}
				// The progress dialog is dismissed on both outcomes, so the screen is not left
				// blocked after a failed decode.
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
					activity.clearProgressDialog();
				}
			}
		});
	}
}
