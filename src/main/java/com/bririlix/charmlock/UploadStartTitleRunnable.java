/*
 * Posted by UploadThread before it writes any files, to set the progress dialog title to
 * upload_start_helper on the UI thread.
 */
package com.bririlix.charmlock;

final class UploadStartTitleRunnable implements Runnable {

	UploadStartTitleRunnable(UploadThread uploadthread) {
		super();
		uploadThread = uploadthread;
	}

	public final void run() {
		uploadThread.activity.progressDialog
				.setTitle(uploadThread.activity.getResources().getString(
						R.string.upload_start_helper));
	}

	final UploadThread uploadThread;
}
