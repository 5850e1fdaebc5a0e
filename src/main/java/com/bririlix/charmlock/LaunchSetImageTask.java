/*
 * Posted by PrepareSetImageThread after the thumbnails are collected. Starts SetImage for a result
 * under requestSetImage with the extras isAtuo 0 and free 1, then dismisses the progress dialog if
 * it is still showing.
 */
package com.bririlix.charmlock;

import android.content.Intent;

final class LaunchSetImageTask implements Runnable {
	final PrepareSetImageThread task;

	LaunchSetImageTask(PrepareSetImageThread prepareSetImageThread) {
		super();
		task = prepareSetImageThread;
	}

	public final void run() {
		Intent intent = new Intent(task.activity, SetImage.class);
		intent.putExtra("isAtuo", 0);
		intent.putExtra("free", 1);
		task.activity.startActivityForResult(intent, task.activity.requestSetImage);
		if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}
	}
}
