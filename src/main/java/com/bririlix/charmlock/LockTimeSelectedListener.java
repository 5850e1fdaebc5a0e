/*
 * Saves the lock time chosen in a spinner to the lockTimeFile preferences under lockTimeKey, then
 * refreshes the second settings item with the activity's lock time index.
 */
package com.bririlix.charmlock;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class LockTimeSelectedListener implements AdapterView.OnItemSelectedListener {
	final AdvancedSettingsListActivity activity;
	
	
	
	LockTimeSelectedListener(AdvancedSettingsListActivity act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {

		int time;
		// Positions 0 to 3 map to 10, 20, 30 and 60 seconds in milliseconds; any other position
		// stores 10.
		switch (pos) {
		case 0:
			time = 10000;
			break;
		case 1:
			time = 20000;
			break;
		case 2:
			time = 30000;
			break;
		case 3:
			time = 60000;
			break;
		default:
			time = 10;
		}

		SharedPreferences.Editor editor = activity.getSharedPreferences("lockTimeFile", 0).edit();
		editor.putInt("lockTimeKey", time);
		editor.commit();
		activity.adminAdapter.setItemValue(1, activity.getLockTimeIndex());

	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
