/*
 * The loop and its 100 ms sleeps run on this thread, while each step is posted to uiHandler. It
 * ends when searching turns false, after 99 steps (about 9.9 s), or on interrupt.
 */
package com.bririlix.charmlock;

/**
 * Moves the search dialog's bar while a search runs: one step every 100 ms, up to 99.
 */
final class ProgressThread extends Thread {
	final NetWorkBitmapActivity activity;

	ProgressThread(NetWorkBitmapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int progress = 0;
		while (activity.searching && progress < 99) {
			progress++;
			final int value = progress;
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// The dialog may already be gone when the posted step runs.
					if (activity.progressDialog != null) {
						activity.progressDialog.setProgress(value);
					}
				}
			});
			try {
				sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
