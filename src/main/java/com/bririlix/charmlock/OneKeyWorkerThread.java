/*
 * Runs the activity's prepareMode on a background thread for the activity's currentIndex as read
 * when run starts, then posts OneKeyFinishRunnable to the activity's handler to continue on that
 * handler's thread.
 */
package com.bririlix.charmlock;

final class OneKeyWorkerThread extends Thread {
	final GalleryOneKeyActivity activity;
	private String title = "";
	private Runnable finishTask;
	private int index;
	
	public OneKeyWorkerThread(GalleryOneKeyActivity activity, int index) {
		this.activity = activity;
		finishTask = new OneKeyFinishRunnable(this);
		this.index = index;
	}
	public final void run() {
		activity.prepareMode(activity.currentIndex);
		activity.handler.post(finishTask);
	}
}
