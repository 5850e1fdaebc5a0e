/*
 * Covers the settings hub ListView01Activity: its lock row, which needs saved keys and image files
 * before it starts LockService, the menu rows for account, update check and mail, the update
 * download and install, and the two-step uninstall. Tests click rows through the ListView shadow
 * and read the intents the hub recorded, and the helpers idle, next and press are shared with the
 * other test classes. The static offered field is cleared after each test so an update set by one
 * test is not seen by another.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.xyz.imageview.util.ThemeImageUtils;

import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab: the hub's rows and menu, the update check and the uninstall flow.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void noUpdateOffered() {
		// Static state outlives a test; with null, the update check finds nothing, which is what
		// the menu test expects when it looks for the not-updated toast.
		com.umeng.b.b.offered = null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String next(Activity activity) {
		// Takes, and so removes, the next recorded start, so two calls in a row read two different
		// starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Clicks a dialog button; the dialog hands the click on through its handler. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Without this idle the listener would not yet have run when the caller checks its
		// effects.
		idle();
	}

	private ListView01Activity hub() {
		return Robolectric.buildActivity(ListView01Activity.class).setup().get();
	}

	@Test
	public void lockRowNeedsASavedLockThenTurnsTheLockOnAndAsksBeforeTurningItOff() throws Exception {
		ListView01Activity hub = hub();
		ListView rows = (ListView) hub.findViewById(R.id.settingsListView);
		// With no keys.dat or image.dat saved, the row only toasts and starts no service.
		shadowOf(rows).performItemClick(0);
		assertEquals(app.getString(R.string.pleaseSetPassword), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hub).getNextStartedService());

		// Empty lists written under both names are enough for the row to turn the lock on.
		for (String name : new String[] { "keys.dat", "image.dat" }) {
			try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput(name, 0))) {
				out.writeObject(new ArrayList<Object>());
			}
		}
		shadowOf(rows).performItemClick(0);
		assertEquals(LockService.class.getName(), shadowOf(hub).getNextStartedService().getComponent().getClassName());
		assertTrue(ThemeImageUtils.isLockRunning(app));
		assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.oneCheckBox)).isChecked());

		// A second click on a running lock asks first: the lock stays on until the dialog's
		// positive button is pressed.
		shadowOf(rows).performItemClick(0);
		assertTrue(ThemeImageUtils.isLockRunning(app));
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(LockService.class.getName(), shadowOf(hub).getNextStoppedService().getComponent().getClassName());
		assertFalse(ThemeImageUtils.isLockRunning(app));
		assertEquals(app.getString(R.string.closed), ShadowToast.getTextOfLatestToast());

		// Rows 1 and 2 open the wizard's welcome and the advanced list.
		shadowOf(rows).performItemClick(1);
		assertEquals(AdvancedSettingsWelcomeActivity.class.getName(), next(hub));
		shadowOf(rows).performItemClick(2);
		assertEquals(AdvancedSettingsListActivity.class.getName(), next(hub));
	}

	@Test
	public void menuOpensTheAccountChecksForUpdatesAndWritesMail() {
		ListView01Activity hub = hub();
		ListView menu = (ListView) hub.findViewById(R.id.settingsMainMenuListView);
		shadowOf(menu).performItemClick(0);
		assertEquals(LoginActivity.class.getName(), next(hub));
		// Setting logged switches the same row to LoggedActivity.
		app.getSharedPreferences("account", 0).edit().putBoolean("logged", true).commit();
		shadowOf(menu).performItemClick(0);
		assertEquals(LoggedActivity.class.getName(), next(hub));

		// Row 2 checks for updates; with nothing offered it toasts and starts no UpdateService.
		shadowOf(menu).performItemClick(2);
		idle();
		assertEquals(app.getString(R.string.not_updated), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hub).getNextStartedService());

		// Row 4 composes a mail to the service address taken from resources.
		shadowOf(menu).performItemClick(4);
		Intent mail = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + app.getString(R.string.service_e_mail), mail.getDataString());
	}

	/**
	 * Public folders as the app's target SDK (23) has them: any name, where the host takes the
	 * standard ones only.
	 */
	@Implements(DownloadManager.Request.class)
	public static class LegacyPublicDirRequest extends ShadowDownloadManager.ShadowRequest {
		@RealObject
		private DownloadManager.Request request;

		@Implementation
		@Override
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			// The base folder is the public directory for whatever dirType is given, and the
			// shadow's own helper appends subPath to it.
			setDestinationFromBase(Environment.getExternalStoragePublicDirectory(dirType), subPath);
			return request;
		}
	}

	@Test
	@Config(shadows = LegacyPublicDirRequest.class)
	public void offeredUpdateIsAskedDownloadedAndInstalled() throws Exception {
		// The download manager shadow keeps requests in static state, so it is reset to make
		// getRequest(0) this test's request.
		ShadowDownloadManager.reset();
		com.umeng.b.e update = new com.umeng.b.e();
		update.version = "2.0";
		update.path = "http://127.0.0.1/charmlock.apk";
		// 2097152 bytes is 2 × 1024 × 1024, which the dialog is expected to show as 2.00M.
		update.size = "2097152";
		update.updateLog = "Faster unlock";
		com.umeng.b.b.offered = update;
		ListView01Activity hub = hub();
		shadowOf((ListView) hub.findViewById(R.id.settingsMainMenuListView)).performItemClick(2);
		idle();
		Intent start = shadowOf(hub).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertEquals("http://127.0.0.1/charmlock.apk", start.getStringExtra("path"));

		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		// The dialog appears asynchronously, so the loop polls up to 50 times 20 ms, about one
		// second, idling the looper each round.
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("2.0") && message.contains("2.00M") && message.contains("Faster unlock"));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0);
		assertEquals("http://127.0.0.1/charmlock.apk", shadowOf(request).getUri().toString());

		// The completion broadcast makes the app start a package-archive view on the downloaded
		// file.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("hosspad/OnlineDesignForPAD.apk"));
	}

	@Test
	public void uninstallAsksTwiceOpensTheSystemLockChooserThenUninstallsOnReturn() {
		// LockScreen is made an active device admin first, because the uninstall flow must
		// deactivate it.
		ComponentName admin = new ComponentName(app, LockScreen.class);
		DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
		shadowOf(policy).setActiveAdmin(admin);
		org.robolectric.android.controller.ActivityController<ListView01Activity> controller =
				Robolectric.buildActivity(ListView01Activity.class).setup();
		ListView01Activity hub = controller.get();
		// RoboMenuItem takes R.string.uninstall as its item id, so the hub's handler has to match
		// on that id.
		hub.onOptionsItemSelected(new RoboMenuItem(R.string.uninstall));
		// Two confirmations are needed in a row; each press brings up the next dialog.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(hub).getNextStartedActivity();
		assertEquals("android.app.action.SET_NEW_PASSWORD", chooser.getAction());
		assertEquals("com.android.settings.ChooseLockGeneric", chooser.getComponent().getClassName());
		assertTrue(policy.isAdminActive(admin));

		// Pausing and resuming acts as the return from the system chooser; only then is the admin
		// removed and the delete intent for the package started.
		controller.pause().resume();
		Intent delete = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.bririlix.charmlock", delete.getDataString());
		assertFalse(policy.isAdminActive(admin));
	}
}
