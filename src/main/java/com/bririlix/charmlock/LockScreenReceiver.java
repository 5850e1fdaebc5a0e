/*
 * Broadcast receiver that holds the lock-screen service; its onReceive takes no action on any
 * broadcast.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LockScreenReceiver extends BroadcastReceiver {
	final MyLockScreenService service;
	
	LockScreenReceiver(MyLockScreenService service){
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
