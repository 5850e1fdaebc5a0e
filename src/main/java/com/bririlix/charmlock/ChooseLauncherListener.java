/*
 * Handles a dialog click by resetting the preferred home launcher and then opening the home
 * chooser. If the activity has a default component, its package and class are first stored in the
 * private "name" preferences and the launcher data is refreshed, so the stored choice outlasts the
 * reset.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

final class ChooseLauncherListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	ChooseLauncherListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.launcherHelper.resetPreferredLauncher();
		if(activity.defaultComponent != null){
			activity.prefs = activity.getSharedPreferences("name", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("userSetLuncherPackage", activity.defaultComponent.getPackageName());
			editor.putString("userSetLuncherName", activity.defaultComponent.getClassName());
			editor.commit();
			
			AppInfoLoader.refreshLauncher(activity);
		}
		
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		intent.putExtra("isChooseCharmLock", true);
		activity.startActivity(intent);
	}

}
