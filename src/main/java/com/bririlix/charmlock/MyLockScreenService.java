/*
 * The receiver lives exactly as long as the service: it is made and registered in onCreate and
 * unregistered in onDestroy.
 */
package com.bririlix.charmlock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Holds LockScreenReceiver on the screen going off while it runs. Nothing starts it.
 */
public class MyLockScreenService extends Service {

	private LockScreenReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new LockScreenReceiver(this);
		// Screen-off is delivered only to receivers registered in code, which is why a running
		// service holds this one.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
