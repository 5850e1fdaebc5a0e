/*
 * Checks what locks the device around the lock screen. DevicePolicyManager is shadowed with
 * LockScreen as the active admin, so a lock through the admin shows up as a locked keyguard.
 * Delayed work is run by moving the main looper's clock forward with idleFor.
 * LockService2.serviceActive is a static flag shared by the service and the tests; one test sets
 * it by hand, and it is reset after each test because a static field outlives a single test.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import com.xyz.imageview.util.MySelectedImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * What locks the device around the lock screen: the idle timer through device admin, the call
 * guard and the proximity sensor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockGuardTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearTheAppsScreenOffFlag() {
		LockService2.serviceActive = false;
	}

	private void activateAdmin() {
		// Makes LockScreen the active device admin, which locking through the admin relies on.
		shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, LockScreen.class));
	}

	private boolean deviceLocked() {
		// Reports whether the keyguard is locked, which becomes true once the admin lock has run.
		return app.getSystemService(KeyguardManager.class).isKeyguardLocked();
	}

	private void idle(int seconds) {
		// Moves the main looper's clock forward by this many seconds and runs the tasks that fall
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void idleLockScreenLocksTheDeviceThroughAdminAndATouchPutsItOff() throws Exception {
		// Stores a theme with a single transparent 40 by 40 PNG piece and the keys 0, 50, so that
		// LockActivity2 has something to load.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("image.dat", 0))) {
			out.writeObject(new ArrayList<Object>(Arrays.asList(new MySelectedImage(png.toByteArray(), 0, 0, 2, 50))));
		}
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("keys.dat", 0))) {
			out.writeObject(new ArrayList<Object>(Arrays.asList(0, 50)));
		}
		activateAdmin();
		LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
		// A touch after 9 seconds restarts the idle timer. Nine seconds later, 18 in total, the
		// device is still unlocked, and 2 seconds after that, 11 seconds after the touch, it is
		// locked. The delay therefore runs from the last touch and is more than 9 but at most 11
		// seconds.
		idle(9);
		// The touch at (300, 300) goes to the first child of layout1.
		long now = SystemClock.uptimeMillis();
		((AbsoluteLayout) lock.findViewById(R.id.layout1)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
		idle(9);
		assertFalse(deviceLocked());
		idle(2);
		assertTrue(deviceLocked());
		// Locking through the timer also sets the flag that marks the screen as turned off by the
		// app.
		assertTrue(LockService2.serviceActive);
	}

	@Test
	public void noLockScreenDuringACallNorWhenTheAppTurnedTheScreenOff() {
		LockService service = Robolectric.buildService(LockService.class).create().get();
		// While a call is ringing, screen-off starts no lock screen.
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// With the flag set, the next screen-off is skipped, and that skip clears the flag, so the
		// screen-off after it shows the lock again.
		LockService2.serviceActive = true;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LockActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void screenWakingInAPocketIsLockedAgain() {
		activateAdmin();
		SensorManager sensors = app.getSystemService(SensorManager.class);
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		// A maximum range of 5 lets the test tell far (5) from near (0).
		shadowOf(proximity).setMaximumRange(5f);
		shadowOf(sensors).addSensor(proximity);
		Robolectric.buildService(LockService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		// A far reading after screen-on does not lock, and the listener is removed after that one
		// reading.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 5f }).build());
		assertFalse(deviceLocked());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		// A near reading after the next screen-on locks the device through the admin.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 0f }).build());
		assertTrue(deviceLocked());
	}

	@Test
	public void theScreenWokenForTheLockIsNotKeptAwake() {
		// The activity is only created, never set up. After the receiver runs, the latest wake
		// lock is no longer held.
		new WakeLockReceiver(Robolectric.buildActivity(LockActivity3.class).get()).onReceive(app, new Intent());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
