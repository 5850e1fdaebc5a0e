/*
 * Registers a second home activity in Robolectric's package manager and walks the app through
 * taking over the HOME role and giving it back. The first test's order matters: the other launcher
 * has to be the preferred home before MainActivity runs, so that the choice dialog can save it in
 * the "name" preferences. Robolectric does not follow started intents, so pressHome builds each
 * activity in the home chain from the intent that the previous one started. next and press are
 * static helpers from SettingsTest.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.SettingsTest.next;
import static com.bririlix.charmlock.SettingsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The default home: this app takes the HOME key, hands it on to the launcher the user had, and
 * shows the lock screen there while locked.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The fields are created again for each test, against the application that Robolectric sets up
	 * fresh for that test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final PackageManager pm = app.getPackageManager();
	/**
	 * This component exists only after a test registers it with the shadow package manager.
	 */
	private final ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Launcher");

	/**
	 * MAIN with the HOME and DEFAULT categories is the filter that a home activity declares. A new
	 * filter is made on each call, so one registration never shares an instance with another.
	 */
	private static IntentFilter homeFilter() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		return filter;
	}

	@Test
	public void homeChoiceSavesTheOldLauncherAndTheHomeKeyGoesOnToIt() {
		// Registering the activity and its filter and then marking it preferred makes it the
		// current default home before the app reads it.
		shadowOf(pm).addActivityIfNotPresent(otherHome);
		shadowOf(pm).addIntentFilterForActivity(otherHome, homeFilter());
		pm.addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] { otherHome }, otherHome);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.setChoiceHome).performClick();
		// Confirming the dialog saves the old launcher and opens the system's home chooser.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		SharedPreferences saved = app.getSharedPreferences("name", 0);
		assertEquals(otherHome.getPackageName(), saved.getString("userSetLuncherPackage", ""));
		assertEquals(otherHome.getClassName(), saved.getString("userSetLuncherName", ""));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The chooser intent carries the HOME category and isChooseCharmLock set to true.
		assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME) && chooser.getBooleanExtra("isChooseCharmLock", false));

		// The user picks this app in the system's chooser.
		pm.clearPackagePreferredActivities(otherHome.getPackageName());
		ComponentName ours = new ComponentName(app, SetLunchActivity.class);
		// This app's entry becomes the preferred home, with both launchers offered as the set, so
		// isDefaultSet reports true.
		pm.addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] { otherHome, ours }, ours);
		assertTrue(new AppInfoLoader(pm).isDefaultSet());
		assertEquals(SetLunchActivity2.class.getName(), pressHome(chooser));
		// The whole home chain starts no service.
		assertEquals(null, shadowOf(app).getNextStartedService());

		// The app is not locked here, so the last screen hands HOME on to the saved launcher and
		// closes.
		SetLunchActivity2 last = Robolectric.buildActivity(SetLunchActivity2.class,
				new Intent(app, SetLunchActivity2.class)).setup().get();
		assertEquals(otherHome, shadowOf(last).getNextStartedActivity().getComponent());
		assertTrue(last.isFinishing());

		((MyApp) app).setLocked(true);
		// Once MyApp is marked locked, the same screen shows LockActivity2 instead, and MyApp is
		// no longer ready afterwards.
		last = Robolectric.buildActivity(SetLunchActivity2.class, new Intent(app, SetLunchActivity2.class)).setup().get();
		assertEquals(LockActivity2.class.getName(), next(last));
		assertFalse(((MyApp) app).isReady());

		// The close button drops the app's default-home setting and confirms it with the
		// clear_success toast.
		main.findViewById(R.id.close).performClick();
		assertFalse(new AppInfoLoader(pm).isDefaultSet());
		assertEquals(app.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
	}

	/** Delivers a HOME intent to this app's home entry and follows the chain to its last screen. */
	private static String pressHome(Intent home) {
		// Every screen in the chain is built with the intent its predecessor started, which
		// mirrors how the system would deliver it.
		SetLunchActivity first = Robolectric.buildActivity(SetLunchActivity.class, home).setup().get();
		Intent second = shadowOf(first).getNextStartedActivity();
		// The isChooseCharmLock flag is passed along unchanged, whether it is true or false.
		assertTrue(second.getBooleanExtra("isChooseCharmLock", false) == home.getBooleanExtra("isChooseCharmLock", false));
		SetLunchActivity1 middle = Robolectric.buildActivity(SetLunchActivity1.class, second).setup().get();
		Intent third = shadowOf(middle).getNextStartedActivity();
		// The last screen is built only so that its own setup runs; the value returned is the
		// class name that the middle screen targeted.
		Robolectric.buildActivity(SetLunchActivity2.class, third).setup();
		return third.getComponent().getClassName();
	}

	@Test
	public void launcherListOffersTheOtherHomesAndItsFirstEntryForgetsTheChoice() {
		shadowOf(pm).addActivityIfNotPresent(otherHome);
		shadowOf(pm).addIntentFilterForActivity(otherHome, homeFilter());
		SharedPreferences saved = app.getSharedPreferences("name", 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.setLuncher).performClick();
		ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Entry 0 of the launcher list is the forget entry, so the other home appears at index 1,
		// shown by its class name.
		assertEquals(otherHome.getClassName(), list.getItems()[1].toString());
		list.clickOnItem(1);
		assertEquals(otherHome.getClassName(), saved.getString("userSetLuncherName", ""));
		main.findViewById(R.id.setLuncher).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Choosing entry 0 removes the saved launcher name key altogether, instead of writing an
		// empty value.
		assertFalse(saved.contains("userSetLuncherName"));
	}
}
