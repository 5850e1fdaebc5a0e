/*
 * Wraps the PackageManager calls about which activity answers the HOME intent. getDefaultComponent
 * and isDefaultSet read the current choice, and clearDefaultLauncher and resetPreferredLauncher
 * drop it. refreshLauncher copies getDefaultComponent's answer into MainActivity through the
 * activity's launcherHelper.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes the system's default home (launcher) choice for this app.
 */
public class AppInfoLoader {
	private final PackageManager pm;
	/**
	 * This is the Java package of the class. It is used both as the package whose preferred
	 * activities are read and as the package that owns MockHome.
	 */
	private final String packageName = AppInfoLoader.class.getPackage()
			.getName();

	public AppInfoLoader(PackageManager pm) {
		this.pm = pm;
	}

	private static Intent homeIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return intent;
	}

	/**
	 * The activity HOME goes to now, or null when the system would ask (its chooser lives in the
	 * "android" package).
	 */
	public ComponentName getDefaultComponent() {
		ResolveInfo info = pm.resolveActivity(homeIntent(),
				PackageManager.MATCH_DEFAULT_ONLY);
		// A null resolve is treated the same as the system chooser, so both return null.
		if (info == null || "android".equals(info.activityInfo.packageName)) {
			return null;
		}
		return new ComponentName(info.activityInfo.packageName,
				info.activityInfo.name);
	}

	/**
	 * True when this app is the preferred HOME.
	 */
	public boolean isDefaultSet() {
		List<IntentFilter> filters = new ArrayList<IntentFilter>();
		List<ComponentName> activities = new ArrayList<ComponentName>();
		// getPreferredActivities fills the two lists in parallel with the preferences this package
		// owns. Only the filters are checked, and any filter with the HOME category counts.
		pm.getPreferredActivities(filters, activities, packageName);
		for (int i = 0; i < filters.size(); i++) {
			if (filters.get(i).hasCategory(Intent.CATEGORY_HOME)) {
				return true;
			}
		}
		return false;
	}

	public void clearDefaultLauncher(Activity activity) {
		// Unlike the other methods, this one uses the given activity's PackageManager and package
		// name, not the pm field and packageName.
		activity.getPackageManager().clearPackagePreferredActivities(
				activity.getPackageName());
	}

	/**
	 * Makes the system forget the preferred HOME: while MockHome is enabled the set of HOME
	 * activities differs from the one the preference was saved with, so resolving HOME drops it.
	 * MockHome is then disabled again.
	 */
	public void resetPreferredLauncher() {
		ComponentName mockHome = new ComponentName(packageName,
				MockHome.class.getName());
		// DONT_KILL_APP keeps this app's process running while its own component is switched on
		// and then off.
		pm.setComponentEnabledSetting(mockHome,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		pm.resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
		pm.setComponentEnabledSetting(mockHome,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Reads the default HOME again into the activity once the old one has been saved and reset.
	 */
	static void refreshLauncher(MainActivity activity) {
		activity.defaultComponent = activity.launcherHelper
				.getDefaultComponent();
	}
}
