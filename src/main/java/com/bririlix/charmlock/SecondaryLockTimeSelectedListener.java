/*
 * Saves the secondary lock delay to lockTimeFile under lockTimeKey2 and refreshes the third
 * settings item with getLockTime2Index.
 */
package com.bririlix.charmlock;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class SecondaryLockTimeSelectedListener implements AdapterView.OnItemSelectedListener {
	final AdvancedSettingsListActivity activity;
	
	
	
	SecondaryLockTimeSelectedListener(AdvancedSettingsListActivity act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {

		int time;
		// Position 0 stores 0, position 1 stores 5000 and position 2 stores 10000 milliseconds;
		// any other position falls back to 0.
		switch (pos) {
		case 0:
			time = 0;
			break;
		case 1:
			time = 5000;
			break;
		case 2:
			time = 10000;
			break;
		default:
			time = 0;
		}

		SharedPreferences.Editor editor = activity.getSharedPreferences("lockTimeFile", 0).edit();
		editor.putInt("lockTimeKey2", time);
		editor.commit();
		activity.adminAdapter.setItemValue(2, activity.getLockTime2Index());

	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
