/*
 * Finishes the activity held in the wrapped BaseActivity's activity2 field whenever a broadcast
 * this receiver is registered for arrives.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityFinishReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	
	
	BaseActivityFinishReceiver(BaseActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity2.finish();
	}
}
