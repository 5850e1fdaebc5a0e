/*
 * Shows a toast reading HOME whenever a broadcast it is registered for arrives, whatever the
 * intent holds.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class HomeReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent)
	{
		Toast.makeText(context,"HOME",100).show();
		
	}
	
}
