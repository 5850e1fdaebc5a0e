/*
 * Ends the screen that hosts MyNetworkBitmapActivity: any intent it receives, whatever its action,
 * finishes hostActivity.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyNetworkBitmapFinishReceiver extends BroadcastReceiver {
	final MyNetworkBitmapActivity activity;
	
	MyNetworkBitmapFinishReceiver(MyNetworkBitmapActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.hostActivity.finish();
	}

}
