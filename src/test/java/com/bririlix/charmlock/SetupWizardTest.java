/*
 * Walks the advanced setup wizard from its welcome through the lock time, home shield, spare
 * password and system lock steps to its end, building each step after checking the screen the
 * previous one started, and checks what each writes to preferences. The spare password goes
 * through ConfigPrefs, a singleton, so the After method blanks it to keep tests independent. The
 * idle and next helpers come from SettingsTest.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.SettingsTest.idle;
import static com.bririlix.charmlock.SettingsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.xyz.imageview.util.ConfigPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The advanced setup wizard, from its welcome to its end, and the spare password it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** ConfigPrefs keeps its preferences for the whole run, so the spare password is cleared. */
	@After
	public void clearTheSparePassword() {
		ConfigPrefs.getInstance(app).putString(ConfigPrefs.defaultValue, "");
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		// A null intent lets Robolectric build a default intent for the screen.
		return open(screen, null);
	}

	@Test
	public void wizardWalksThroughItsStepsAndItsEndClosesThemAll() {
		AdvancedSettingsWelcomeActivity welcome = open(AdvancedSettingsWelcomeActivity.class);
		// Opening the welcome writes isEnterFunction as false; the default of true makes the check
		// fail if it was never written.
		assertFalse(app.getSharedPreferences("account", 0).getBoolean("isEnterFunction", true));
		welcome.findViewById(R.id.button_next_step).performClick();
		assertEquals(SetLockScreenTimeActivity.class.getName(), next(welcome));

		// Built fresh from its class; the recorded start was only checked by name.
		SetLockScreenTimeActivity time = open(SetLockScreenTimeActivity.class);
		// toolSLL first asks for device admin rights; the admin is marked active before the result
		// arrives, so the handler sees it granted.
		time.findViewById(R.id.toolSLL).performClick();
		Intent request = shadowOf(time).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, LockScreen.class));
		shadowOf(time).receiveResult(request, Activity.RESULT_OK, null);
		// Item 3 of the lock time list is expected to store 60000 ms, one minute, and to close the
		// list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(60000, app.getSharedPreferences("lockTimeFile", 0).getInt("lockTimeKey", 0));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		time.findViewById(R.id.toolSheZhi).performClick();
		assertEquals(ShieldHomeActivity.class.getName(), next(time));

		ShieldHomeActivity home = open(ShieldHomeActivity.class);
		home.findViewById(R.id.action).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), chooser.getComponent().getClassName());
		// Both extras must be true; the default of false makes a missing extra fail.
		assertTrue(chooser.getBooleanExtra("isHomeDialogShow", false) && chooser.getBooleanExtra("isIntent", false));
		home.findViewById(R.id.seting_spare_password_holder).performClick();
		assertEquals(SetSparePasswordActivity.class.getName(), next(home));

		SetSparePasswordActivity spare = open(SetSparePasswordActivity.class);
		spare.findViewById(R.id.lunch).performClick();
		Intent alter = shadowOf(spare).getNextStartedActivity();
		assertEquals(AlterPassword.class.getName(), alter.getComponent().getClassName());
		AlterPassword password = open(AlterPassword.class, alter);
		((EditText) password.findViewById(R.id.set_text_alter_password_edittext1)).setText("2468");
		((EditText) password.findViewById(R.id.set_text_alter_password_edittext2)).setText("2469");
		password.findViewById(R.id.button_take_photo_ok_button).performClick();
		assertEquals(app.getString(R.string.default_password_error_tip), ShadowToast.getTextOfLatestToast());
		((EditText) password.findViewById(R.id.set_text_alter_password_edittext2)).setText("2468");
		password.findViewById(R.id.button_take_photo_ok_button).performClick();
		// Matching entries store the password in ConfigPrefs and move on to the system lock step.
		assertEquals("2468", ConfigPrefs.getInstance(app).getString(ConfigPrefs.defaultValue, ""));
		assertEquals(ShutSystemLockScreenActivity.class.getName(), next(password));
		// With a spare password set, the spare screen's button now only toasts instead of opening
		// AlterPassword again.
		spare.findViewById(R.id.lunch).performClick();
		assertEquals(app.getString(R.string.tip_backpsd_open), ShadowToast.getTextOfLatestToast());

		ShutSystemLockScreenActivity systemLock = open(ShutSystemLockScreenActivity.class);
		systemLock.findViewById(R.id.seting_spare_password_holder).performClick();
		assertEquals(AdvancedSettingsEndActivity.class.getName(), next(systemLock));
		AdvancedSettingsEndActivity end = open(AdvancedSettingsEndActivity.class);
		end.findViewById(R.id.button_next_step).performClick();
		// idle() runs whatever the end screen posted; every step of the walk must then be
		// finishing.
		idle();
		for (Activity step : new Activity[] { welcome, time, home, spare, systemLock, end }) {
			assertTrue(step.getClass().getSimpleName(), step.isFinishing());
		}
	}

	@Test
	public void passwordProtectionTurnsOnOnceAndLabelsItsButton() {
		SetPasswordProtectionActivity protection = open(SetPasswordProtectionActivity.class);
		Button toggle = (Button) protection.findViewById(R.id.lunch);
		assertEquals(app.getString(R.string.set_button), toggle.getText().toString());
		// The first click enables protection in the account preferences and relabels the button.
		toggle.performClick();
		assertTrue(app.getSharedPreferences("account", 0).getBoolean("IsEnablePassword", false));
		assertEquals(app.getString(R.string.step_hidden_cancel), toggle.getText().toString());
		// A second click only shows the closlock toast.
		toggle.performClick();
		assertEquals(app.getString(R.string.closlock), ShadowToast.getTextOfLatestToast());
		protection.findViewById(R.id.home).performClick();
		assertEquals(ShieldHomeActivity.class.getName(), next(protection));
	}
}
