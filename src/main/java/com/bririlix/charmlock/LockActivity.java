/*
 * Activity that closes itself when the "com.kg.exit.broadcast.lockactivity" broadcast arrives.
 * onCreate registers an ExitAllBroadCast bound to this instance, and onDestroy unregisters it.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class LockActivity extends Activity {
	public ExitAllBroadCast exitReceiver;
	public Activity activity ;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this ;
		exitReceiver = new ExitAllBroadCast(this);
		IntentFilter filter =new IntentFilter();
		filter.addAction("com.kg.exit.broadcast.lockactivity");
		registerReceiver(exitReceiver, filter);
	}
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(exitReceiver);
		
	}

	/**
	 * Calls finish on the activity field of the LockActivity it was built with, which onCreate
	 * sets to that same instance.
	 */
	public static class ExitAllBroadCast extends BroadcastReceiver {

		final LockActivity lockActivity ;
		
		
		public ExitAllBroadCast(LockActivity lockActivity) {
			this.lockActivity = lockActivity ;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("我的广播");
			lockActivity.activity.finish();
		}
	}
}
