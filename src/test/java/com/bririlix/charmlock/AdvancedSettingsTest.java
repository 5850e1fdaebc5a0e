/*
 * Robolectric tests that drive AdvancedSettingsListActivity's four lists (other, status, full,
 * MainListView) by row click, dialog button or real touch. They then check the account and
 * lockTimeFile preferences, DevicePolicyManager's admin state, toasts and started activities. The
 * activity is built on the first list lookup and shared by the rest of each test.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.SettingsTest.idle;
import static com.bririlix.charmlock.SettingsTest.next;
import static com.bririlix.charmlock.SettingsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.xyz.imageview.util.ConfigPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The advanced settings list: each row writes what the lock screen and its services read.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences account = app.getSharedPreferences("account", 0);
	/**
	 * Lock times live in their own file, apart from account.
	 */
	private final SharedPreferences lockTime = app.getSharedPreferences("lockTimeFile", 0);
	/**
	 * The admin component is LockScreen; tests make it active through the DevicePolicyManager
	 * shadow to reach the admin-only paths.
	 */
	private final ComponentName admin = new ComponentName(app, LockScreen.class);
	private final DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
	private AdvancedSettingsListActivity settings;

	/** ConfigPrefs keeps its preferences for the whole run, so the spare password is cleared. */
	@After
	public void clearTheSparePassword() {
		ConfigPrefs.getInstance(app).putString(ConfigPrefs.defaultValue, "");
	}

	/**
	 * Builds the activity on first use only, so every call in one test sees the same screen and
	 * its dialogs.
	 */
	private ListView list(int id) {
		if (settings == null) {
			settings = Robolectric.buildActivity(AdvancedSettingsListActivity.class).setup().get();
		}
		return (ListView) settings.findViewById(id);
	}

	/**
	 * Clicks by adapter position, then runs idle() before anything is asserted.
	 */
	private void click(int list, int row) {
		shadowOf(list(list)).performItemClick(row);
		idle();
	}

	/**
	 * Always the newest dialog, so a press acts on whatever dialog the last click opened.
	 */
	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * getChildAt(row) takes the child index to equal the adapter position, which holds while the
	 * list is not scrolled.
	 */
	private void choose(int list, int row, int entry) {
		click(list, row);
		((Spinner) list(list).getChildAt(row).findViewById(R.id.spinner)).setSelection(entry);
		idle();
	}

	@Test
	public void statusBarRowsAndLockTimesGoToTheFilesTheirReadersOpen() {
		// The first click turns isHideStatusBar from its default true to false, and the second
		// click turns it back.
		click(R.id.other, 0);
		assertFalse(account.getBoolean("isHideStatusBar", true));
		click(R.id.other, 0);
		assertTrue(account.getBoolean("isHideStatusBar", true));
		// Row 1 only asks; the value stays false until the positive button is pressed.
		click(R.id.other, 1);
		assertFalse(account.getBoolean("isStatusBarDown", false));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(account.getBoolean("isStatusBarDown", false));

		// Without an active admin, choosing entry 2 leaves lockTimeKey reading 10000, the default
		// given to getInt.
		choose(R.id.status, 1, 2);
		assertEquals(10000, lockTime.getInt("lockTimeKey", 10000));
		shadowOf(policy).setActiveAdmin(admin);
		// With the admin active, the same entry gives 30000.
		choose(R.id.status, 1, 2);
		assertEquals(30000, lockTime.getInt("lockTimeKey", 10000));
		// Row 2 has its own key, lockTimeKey2; entry 1 gives 5000.
		choose(R.id.status, 2, 1);
		assertEquals(5000, lockTime.getInt("lockTimeKey2", 0));

		// The third click turns it off again; the value goes to account and never to lockTimeFile.
		click(R.id.other, 0);
		assertFalse(account.getBoolean("isHideStatusBar", true));
		assertFalse(lockTime.contains("isHideStatusBar"));
	}

	@Test
	public void adminRowAsksTheSystemToEnableAndRemovesIt() {
		// Without an active admin, confirming row 0 asks the system to enable LockScreen, through
		// ACTION_ADD_DEVICE_ADMIN started for a result.
		click(R.id.status, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		// Once the admin is active, confirming the same row removes it and shows the removal
		// toast.
		shadowOf(policy).setActiveAdmin(admin);
		click(R.id.status, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(policy.isAdminActive(admin));
		assertEquals(app.getString(R.string.set_admin_remove_ac_key_pri_setings), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordRowsAskBeforeTurningOffAndCheckTheSparePassword() {
		// Turning the password off needs the positive button.
		click(R.id.full, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(account.getBoolean("IsEnablePassword", true));
		// With the password off, row 1 starts nothing.
		click(R.id.full, 1);
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		// Turning it back on takes a single click, with no dialog.
		click(R.id.full, 0);
		assertTrue(account.getBoolean("IsEnablePassword", false));

		// With no spare password, row 1 opens AlterPassword at once.
		click(R.id.full, 1);
		assertEquals(AlterPassword.class.getName(), next(settings));
		// Once a spare password is stored, row 1 asks for it first. A wrong entry gives
		// Password_IsNot and starts nothing, and the right one opens AlterPassword; both presses
		// go to the newest dialog.
		ConfigPrefs.getInstance(app).putString(ConfigPrefs.defaultValue, "4321");
		click(R.id.full, 1);
		settings.passwordEdit.setText("1111");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.Password_IsNot), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		settings.passwordEdit.setText("4321");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(AlterPassword.class.getName(), next(settings));
	}

	@Test
	public void emptySparePasswordIsRefused() {
		// With no spare password, row 1 starts AlterPassword, which is then built from that same
		// intent.
		click(R.id.full, 1);
		Intent alter = shadowOf(settings).getNextStartedActivity();
		AlterPassword password = Robolectric.buildActivity(AlterPassword.class, alter).setup().get();
		// OK with nothing typed is refused with unlockpassword_tip, and the screen stays open.
		password.findViewById(R.id.button_take_photo_ok_button).performClick();
		assertEquals(app.getString(R.string.unlockpassword_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(password.isFinishing());
	}

	@Test
	public void lastRowsOfferTheHomeTheSystemLockAndTheDoubleHome() {
		// Row 0 opens MainActivity with isHomeDialogShow set to true.
		click(R.id.MainListView, 0);
		Intent home = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("isHomeDialogShow", false));

		// Row 1, once confirmed, starts the system's ChooseLockGeneric screen.
		click(R.id.MainListView, 1);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals("com.android.settings.ChooseLockGeneric", chooser.getComponent().getClassName());

		// Row 2 sets mx_doudle_home without a dialog.
		click(R.id.MainListView, 2);
		assertTrue(account.getBoolean("mx_doudle_home", false));
	}

	@Test
	public void aTapOnALockTimeRowOpensItsChooserAndWritesTheChoice() {
		shadowOf(policy).setActiveAdmin(admin);
		ListView rows = list(R.id.status);
		View row = rows.getChildAt(1);
		// y is row 1's vertical centre; for example, top 60 and bottom 120 give 90. x 10 lies just
		// inside the row's left edge.
		float y = (row.getTop() + row.getBottom()) / 2f;
		// A down and an up 50 ms apart make a real tap, unlike performItemClick in choose, which
		// skips touch handling.
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
		// Moves the main looper on by a second, so the posted click runs and the chooser is
		// showing before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Entry 2 of the chooser gives 30000, the same value choose gets through the spinner.
		dialog().getListView().performItemClick(null, 2, 2);
		idle();
		assertEquals(30000, lockTime.getInt("lockTimeKey", 10000));
	}
}
