/*
 * Posted by UploadThread after the temporary bitmap is saved, to set the progress dialog title to
 * upload_done_helper on the UI thread.
 */
package com.bririlix.charmlock;

final class UploadDoneTitleRunnable implements Runnable {

	UploadDoneTitleRunnable(UploadThread uploadthread) {
		super();
		uploadThread = uploadthread;
	}

	public final void run() {
		uploadThread.activity.progressDialog
				.setTitle(uploadThread.activity.getResources().getString(
						R.string.upload_done_helper));
	}

	final UploadThread uploadThread;
}
