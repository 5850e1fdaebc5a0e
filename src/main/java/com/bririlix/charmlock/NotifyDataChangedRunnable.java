/*
 * Wraps the adapter refresh of the thread's activity in a Runnable, so a worker thread can hand it
 * to the UI thread.
 */
package com.bririlix.charmlock;

final class NotifyDataChangedRunnable implements Runnable {

	NotifyDataChangedRunnable(ThumbnailLoadThread thumbnailLoadThread) {
		thread = thumbnailLoadThread;
	}

	@Override
	public final void run() {
		thread.activity.mainAdapter.notifyDataSetChanged();
	}

	final ThumbnailLoadThread thread;
}
