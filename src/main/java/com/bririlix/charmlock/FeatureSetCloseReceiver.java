/*
 * On any broadcast it receives, finishes the activity held in the FeatureSetActivity's activity3
 * field, not the FeatureSetActivity itself.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 final class FeatureSetCloseReceiver extends BroadcastReceiver {
	final FeatureSetActivity activity;
	FeatureSetCloseReceiver(FeatureSetActivity activity) {
		this.activity =activity;
	}
	
	public final void onReceive(Context context, Intent intent) {
		activity.activity3.finish();
	}
}
