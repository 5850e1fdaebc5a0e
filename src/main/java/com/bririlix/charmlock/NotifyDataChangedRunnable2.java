package com.bririlix.charmlock;

final class NotifyDataChangedRunnable2 implements Runnable {

	NotifyDataChangedRunnable2(ThumbnailLoadThread thumbnailLoadThread) {
		thread = thumbnailLoadThread;
	}

	@Override
	public final void run() {
		thread.activity.mainAdapter.notifyDataSetChanged();
	}

	final ThumbnailLoadThread thread;
}
