/*
 * Dialog click handler that flips the check box inside the given row view, mirrors the new state
 * into the activity's statusBarAdapter at index and saves it as isStatusBarDown in the account
 * preferences.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

 final class StatusBarToggleListener implements DialogInterface.OnClickListener {
	 final AdvancedSettingsClickListener owner;
	private final View view;
	private final int index;
	
	StatusBarToggleListener(AdvancedSettingsClickListener owner,
			View view, int index) {
		this.owner = owner;
		this.view = view;
		this.index = index;
	}
	public final void onClick(DialogInterface dialog, int which) {
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.oneCheckBox);
		final boolean flag = checkBox.isChecked();
		// Loads the account preferences only on first use and keeps them on the activity for later
		// clicks.
		if (owner.activity.accountPrefs == null) {
			owner.activity.accountPrefs = owner.activity
					.getSharedPreferences("account", 0);
		}

		checkBox.setChecked(!flag);
		owner.activity.statusBarAdapter.setItemChecked(index, !flag);

		SharedPreferences.Editor editor = owner.activity.accountPrefs
				.edit();
		// Stores the new state, so a box that was checked before the click saves false.
		editor.putBoolean("isStatusBarDown", !flag ? true : false);
		// commit writes synchronously, and its boolean success result is not read.
		editor.commit();
	}
}
