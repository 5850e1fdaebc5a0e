/*
 * Sets the given message on the activity's progress dialog when run; the dialog must exist by
 * then, and since it changes a view this runnable belongs on the UI thread.
 */
package com.bririlix.charmlock;

final class ProgressMessageUpdater implements Runnable{
	final GalleryOneKeyActivity activity;
	private final String message;
	ProgressMessageUpdater(GalleryOneKeyActivity activity,final String message) {
		this.activity = activity;
		this.message = message;
	}
	
	public final void run() {
		activity.progressDialog.setMessage(message);
	}
}
