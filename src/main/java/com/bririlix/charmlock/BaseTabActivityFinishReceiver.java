/*
 * Finishes the activity held in the wrapped BaseTabActivity's activity field whenever a broadcast
 * this receiver is registered for arrives.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseTabActivityFinishReceiver extends BroadcastReceiver {
	final BaseTabActivity activity;
	
	
	
	BaseTabActivityFinishReceiver(BaseTabActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}
}
