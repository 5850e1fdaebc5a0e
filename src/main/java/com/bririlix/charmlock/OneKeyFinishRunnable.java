/*
 * Posted by OneKeyWorkerThread once prepareMode returns. It opens SetPasswordActivity with the
 * index, jindu 2, isMode and isOneKey extras, then clears the activity's exiting flag so btn_check
 * works again, and dismisses the progress dialog if it is still showing.
 */
package com.bririlix.charmlock;

import android.content.Intent;

final class OneKeyFinishRunnable implements Runnable{
	final OneKeyWorkerThread thread;
	
	OneKeyFinishRunnable(OneKeyWorkerThread thread) {
		this.thread = thread;
	}

	public final void run() {
		Intent intent = new Intent(thread.activity,
				SetPasswordActivity.class);
		intent.putExtra("index", thread.activity.currentIndex);
		intent.putExtra("jindu", 2);
		intent.putExtra("isMode", true);
		intent.putExtra("isOneKey", true);
		thread.activity.startActivity(intent);
		thread.activity.exiting = false;
		if (thread.activity.progressDialog != null
				&& thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
	}
}
