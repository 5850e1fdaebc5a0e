/*
 * Starts LockActivity2 with "setLock" set to 1 on each broadcast, flagged as a new task, as
 * starting from a receiver's context needs.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	
		 Intent intent1 = new Intent(context, LockActivity2.class);
		 intent1.putExtra("setLock", 1);
		 intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent1);
	
	}

}
