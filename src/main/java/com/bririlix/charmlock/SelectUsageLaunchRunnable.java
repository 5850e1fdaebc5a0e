/*
 * Posted by CropProcessThread when it finishes. It opens SelectUsageActivity with the saved file
 * name, adding an isShowHelp flag when the activity's showHelp is set. It then marks the crop
 * activity inactive, finishes it and dismisses the progress dialog if it is showing.
 */
package com.bririlix.charmlock;

import android.content.Intent;

class SelectUsageLaunchRunnable implements Runnable {
	final CropProcessThread thread;
	
	
	
	SelectUsageLaunchRunnable(CropProcessThread cropprocessthread) {
		thread = cropprocessthread;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(thread.activity, SelectUsageActivity.class);
		intent.putExtra("fileName", thread.imagePath);
		// 是否帮助
		if (thread.activity.showHelp) {
			intent.putExtra("isShowHelp", true);
		}

		thread.activity.startActivity(intent);
		thread.activity.active = false;
		thread.activity.finish();
		if (thread.activity.progressDialog != null && thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
	}
}
