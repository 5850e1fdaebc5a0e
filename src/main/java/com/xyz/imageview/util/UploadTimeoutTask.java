/*
 * Ends an upload that ran too long: dismisses the progress dialog if it is showing, clears the app
 * busy flag and cancels the activity's uploadTask.
 */
package com.xyz.imageview.util;

import com.bririlix.charmlock.UploadActivity;

final class UploadTimeoutTask implements Runnable {
	
	final UploadProgressThread thread;

	UploadTimeoutTask(UploadProgressThread thread) {
		
		this.thread = thread;
	}

	@Override
	public void run() {
		
		if(thread.activity.progressDialog.isShowing()){
			
			thread.activity.progressDialog.dismiss();
		}
		
		thread.activity.app.setBusy(false);
		thread.activity.uploadTask.cancel(true);
	}
	
}
