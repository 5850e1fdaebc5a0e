/*
 * Runs the app screen by screen from its launcher intent: builds each activity, saves a PNG of its
 * decor view, then gives it up to ten seconds of main-looper time to start another. A screen that
 * neither starts one nor finishes goes to walk, which follows the current tab, pages any
 * view_pager, or taps the first listed control it finds, and the resulting intent becomes the next
 * screen. The loop ends after ten screens or when no intent follows.
 */
package com.bririlix.charmlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.xyz.imageview.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ThemeServer;

/**
 * Starts the app as a user does, with Robolectric as the host: opens the manifest's launcher
 * activity, lets its timers run, and follows each screen it opens, printing it and saving a PNG
 * of it under target/screens. On a screen that stays it pages through a pager, then taps the
 * first control named in -Dtaps (view id names, comma separated) that the screen shows. Run it
 * with the README's start command; it starts the theme server stand-in unless -Dcharmlock.server
 * names one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private ThemeServer server;
	/**
	 * Read at construction, before start() changes the static address, so it can be put back.
	 */
	private final String address = AppConfig.server;

	@After
	public void stopServer() {
		// Restored only when this run started the server; with charmlock.server set, the address
		// was never changed.
		if (server != null) {
			server.stop();
			AppConfig.server = address;
		}
	}

	@Test
	public void start() throws Exception {
		if (System.getProperty("charmlock.server") == null) {
			// The theme server stand-in, so that no screen calls the address the code names.
			server = new ThemeServer(0);
			AppConfig.server = "127.0.0.1:" + server.port();
		}
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		// The ten-screen cap ends the walk on an app that keeps opening screens in a cycle.
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName());
			save(activity.getWindow().getDecorView(),
					new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
			intent = null;
			// Idles one second at a time so a start is caught as soon as it happens, for at most
			// ten seconds per screen.
			for (int second = 0; second < 10 && intent == null && !activity.isFinishing(); second++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				intent = shadowOf(activity).getNextStartedActivity();
			}
			if (intent == null && !activity.isFinishing()) {
				intent = walk(activity, dir, screen);
			}
			if (intent == null) {
				System.out.println(activity.isFinishing() ? "closed" : "stays");
			}
		}
	}

	private static Intent walk(Activity activity, File dir, int screen) throws Exception {
		if (activity instanceof TabActivity) {
			// Robolectric doesn't embed a tab's activity, so the current tab's opens as the next screen.
			TabHost.TabSpec tab = shadowOf(((TabActivity) activity).getTabHost()).getCurrentTabSpec();
			System.out.println("  tab " + tab.getTag());
			return shadowOf(tab).getContentAsIntent();
		}
		View pager = activity.findViewById(activity.getResources().getIdentifier("view_pager", "id",
				activity.getPackageName()));
		if (pager instanceof ViewPager) {
			// Page 0 is already in the screen's first PNG, so paging starts at 1 and its files are
			// numbered from page 2.
			for (int page = 1; page < ((ViewPager) pager).getAdapter().getCount(); page++) {
				((ViewPager) pager).setCurrentItem(page, false);
				shadowOf(Looper.getMainLooper()).idle();
				save(activity.getWindow().getDecorView(), new File(dir, screen + "-page" + (page + 1) + ".png"));
			}
		}
		// With no taps property the split yields one empty name, which the isEmpty check skips; a
		// name the app lacks resolves to id 0 and finds no view.
		for (String name : System.getProperty("taps", "").split(",")) {
			View view = activity.findViewById(activity.getResources().getIdentifier(name, "id",
					activity.getPackageName()));
			if (!name.isEmpty() && view != null) {
				System.out.println("  tap " + name);
				view.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				// Only the first tap found is made; its started activity, or null, ends the walk
				// of this screen.
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		return null;
	}

	private static void save(View view, File file) throws Exception {
		// Math.max(1, …) keeps a zero-sized view from making createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved " + file);
	}
}
