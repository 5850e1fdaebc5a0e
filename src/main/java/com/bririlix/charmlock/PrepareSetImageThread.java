package com.bririlix.charmlock;

import android.os.Handler;

/**
 * Runs collectThumbnails off the UI thread, then posts LaunchSetImageTask to the looper of the creating
 * thread.
 */
final class PrepareSetImageThread extends Thread {
	Handler handler;
	final TailoringActivity activity;
	Runnable onPrepared;

	PrepareSetImageThread(TailoringActivity tailoringactivity) {
		super();
		handler = new Handler();
		onPrepared = new LaunchSetImageTask(this);
		activity = tailoringactivity;
	}

	public final void run() {
		super.run();
		TailoringActivity.collectThumbnails(activity);
		handler.post(onPrepared);
	}
}
