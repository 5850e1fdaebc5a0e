/*
 * Screen-on and screen-off both arrive in onReceive. Screen-on starts one proximity reading and
 * its timeout timer, then returns. Any other action takes the screen-off path: the app's own flags
 * are used up first, and then, if the receiver is enabled and the app is not already locked, it
 * marks the app locked, calls lockScreen and starts the delay timer. The call-state listener is
 * registered once, in the constructor.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.xyz.imageview.util.ListenerCountDownTimer;

/**
 * LockService's screen receiver. When the screen goes off it locks, unless a call is ringing or
 * going on, or the app turned the screen off itself. When the screen comes on it reads the
 * proximity sensor once, so a phone that wakes in a pocket is locked again.
 */
final class ScreenLockReceiver extends BroadcastReceiver {

	/** False while a call rings or goes on (CallStateListener). */
	boolean enabled = true;
	/**
	 * Replaced on every screen-on; the sensor listener and the timeout timer are each given this
	 * receiver.
	 */
	SensorManager sensorManager;
	SensorEventListener sensorListener;
	private final LockService service;

	ScreenLockReceiver(LockService service) {
		this.service = service;
		((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE))
				.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only screen-on is tested, so any other action, screen-off included, goes down the lock
		// path.
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sensorListener = new ProximitySensorListener(this, context);
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
			new ListenerTimeoutTimer(this).start();
			return;
		}
		// Either flag skips just this one screen-off, and both are reset, so the next screen-off
		// locks as usual.
		if (LockService2.serviceActive || LockService2.screenLockedByApp) {
			LockService2.serviceActive = false;
			LockService2.screenLockedByApp = false;
			return;
		}
		MyApp app = service.app;
		// isLocked stops a second lock when one is already up, for example when the screen goes
		// off twice before an unlock.
		if (enabled && !app.isLocked()) {
			app.setLocked(true);
			app.lockScreen(service);
			// After "lockTimeKey2" in "lockTimeFile" (0 when unset) LockScreenTimerListener shows the lock
			// screen.
			app.lockTimer = new ListenerCountDownTimer(context.getSharedPreferences("lockTimeFile", 0).getInt("lockTimeKey2", 0));
			app.lockTimer.setListener(new LockScreenTimerListener(app));
			app.lockTimer.start();
		}
	}
}
