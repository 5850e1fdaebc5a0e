package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver2 extends BroadcastReceiver {
	final MyNetworkBitmapActivity activity;
	
	FinishActivityReceiver2(MyNetworkBitmapActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.activity6.finish();
	}

}
