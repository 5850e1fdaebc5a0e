/*
 * Checks that the manifest's launcher intent opens QiDongActivity, that its root layout shows a
 * bitmap background, and that after three seconds of main-looper time it finishes and starts
 * XiaoheActivity.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QiDongActivityTest {

	@Test
	public void launcherShowsSplashThenMovesOn() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bririlix.charmlock");
		assertEquals(QiDongActivity.class.getName(), launch.getComponent().getClassName());
		// setup() drives create, start and resume, so the views and any delayed post exist before
		// the checks run.
		QiDongActivity splash = Robolectric.buildActivity(QiDongActivity.class, launch).setup().get();
		assertTrue(splash.findViewById(R.id.rlXyzRoot).getBackground() instanceof BitmapDrawable);
		assertFalse(splash.isFinishing());

		// The main looper is paused in tests, so advancing it by three seconds is what runs the
		// delayed step; without it the splash never moves on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		assertEquals(XiaoheActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
