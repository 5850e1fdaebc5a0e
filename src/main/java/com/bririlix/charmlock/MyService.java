/*
 * The registrar fills screenOffReceiver and screenOnReceiver while onCreate runs, and onDestroy
 * unregisters exactly those two. Each receiver is an inner class, so its calls go through the
 * enclosing service.
 */
package com.bririlix.charmlock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A screen service beside LockService: ScreenReceiverRegistrar holds off the system keyguard and
 * registers its receivers. When the screen goes off, it shows the lock screen. Nothing starts
 * it.
 */
public class MyService extends Service {

	BroadcastReceiver screenOffReceiver;
	BroadcastReceiver screenOnReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// run is called directly, not on a new thread, so both receivers are registered before
		// onCreate returns.
		new ScreenReceiverRegistrar(this).run();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
		unregisterReceiver(screenOnReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	class ScreenOFFReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Starting an activity from a service context needs the new-task flag, because no
			// activity task exists to put it in.
			startActivity(new Intent(context, LockActivity2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** The screen coming on needs nothing: the lock screen is already up. */
	class ScreenONReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
