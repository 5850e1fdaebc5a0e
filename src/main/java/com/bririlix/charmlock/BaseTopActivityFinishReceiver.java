/*
 * Finishes the activity held in the wrapped BaseTopActivity's activity field whenever a broadcast
 * this receiver is registered for arrives.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseTopActivityFinishReceiver extends BroadcastReceiver {
	final BaseTopActivity activity;
	
	
	
	BaseTopActivityFinishReceiver(BaseTopActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}
}
