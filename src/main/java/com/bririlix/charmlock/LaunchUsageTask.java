/*
 * Posted by TemplateBuildThread when a build completes. Opens SelectUsageActivity with isFree
 * true, pendingMode as bgIndex and the saved theme's fileName when there is one, then finishes the
 * activity and dismisses its progress dialog.
 */
package com.bririlix.charmlock;

import android.content.Intent;

final class LaunchUsageTask implements Runnable {
	final TemplateBuildThread task;

	LaunchUsageTask(TemplateBuildThread templatebuildthread) {
		super();
		task = templatebuildthread;
	}

	public final void run() {
		Intent intent = new Intent();
		intent.setClass(task.activity, SelectUsageActivity.class);
		if (task.fileName != null) {
			intent.putExtra("fileName", task.fileName);
		}
		intent.putExtra("isFree", true);
		intent.putExtra("bgIndex", task.activity.pendingMode);
		task.activity.startActivity(intent);
		
		task.activity.finish();
		if (task.activity.progressDialog != null) {
			task.activity.progressDialog.dismiss();
		}
	}
}
