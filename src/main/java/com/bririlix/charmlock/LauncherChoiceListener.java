/*
 * Handles a choice in the launcher dialog. Item 0 clears the saved preferences, and item n stands
 * for launchers entry n-1, whose package and class are saved to the activity's preferences. The
 * activity's launcher dialog is cancelled in every case.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.xyz.imageview.util.LauncherApp;

import java.util.ArrayList;

final class LauncherChoiceListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final ArrayList launchers;
	private final boolean launchAfterSelect;
	
	LauncherChoiceListener(MainActivity activity, ArrayList launchers){
		this.activity = activity;
		this.launchers = launchers;
		this.launchAfterSelect = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = activity.prefs.edit();
		if(which == 0){
			// clear() removes every key in this preferences file, not only the launcher entries.
			editor.clear();
			editor.commit();
		}else{
			// Picking item 2 stores launchers entry 1.
			String pkg = ((LauncherApp)(launchers.get(which-1))).getPackageName();
			editor.putString("userSetLuncherPackage", pkg);
			editor.putString("userSetLuncherName", ((LauncherApp)(launchers.get(which-1))).getClassName());
			editor.commit();
			
			if(launchAfterSelect){
				Intent intent = new Intent();
				intent.setClassName(pkg, ((LauncherApp)(launchers.get(which))).getClassName());
				intent.setAction("android.intent.action.MAIN");
		        intent.addCategory("android.intent.category.DEFAULT");
		        intent.addCategory("android.intent.category.HOME");
		        
		        activity.startActivity(intent);
				activity.finish();
			}
		}
		activity.launcherDialog.cancel();
	}

}
