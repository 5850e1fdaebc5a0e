/*
 * On a broadcast, finishes the activity held in BaseMainActivity's activity4 field. If the
 * intent's isIntent extra is true, it also starts MainActivity in a new task with isDialogShow
 * set.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MainFinishReceiver extends BroadcastReceiver {
	final BaseMainActivity activity;
	
	
	
	MainFinishReceiver(BaseMainActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity4.finish();

		if (intent.getBooleanExtra("isIntent", false)) {
			Intent intent2 = new Intent();
			intent2.setClass(context, MainActivity.class);
			intent2.putExtra("isDialogShow", true);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
		}
	}
}
