/*
 * On each broadcast it receives, records in the startLockScreen preferences whether the lock
 * screen package is running, and sets shutdownShared to true.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.xyz.imageview.util.WindowUtil;

public class ShutDownReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("startLockScreen", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (WindowUtil.isRunning(context,
				context.getResources().getString(R.string.lock_screen_package)))
		{
			editor.putBoolean("isLockScreen", true);
		}else
		{
			editor.putBoolean("isLockScreen", false);
		}
		editor.putBoolean("shutdownShared", true);
		// commit() writes synchronously, so the values are stored before onReceive returns.
		editor.commit();
	}

}
