/*
 * Turns the index of a tapped list entry into a lock time in milliseconds and commits it to the
 * activity's preferences before the list closes.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Lock-time choice of the setup wizard: choices 0 to 3 store 10000, 20000, 30000 or 60000 ms as
 * "lockTimeKey", as LockTimeSelectedListener does on the settings screen, then close the list.
 */
final class LockTimeChoiceListener implements DialogInterface.OnClickListener {
	final SetLockScreenTimeActivity activity;

	LockTimeChoiceListener(SetLockScreenTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int time;
		switch (which) {
		case 1:
			time = 20000;
			break;
		case 2:
			time = 30000;
			break;
		case 3:
			time = 60000;
			break;
		// Choice 0 and any index outside 1 to 3 land here, so which = 0 stores 10000 ms.
		default:
			time = 10000;
			break;
		}
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putInt("lockTimeKey", time);
		// commit writes to disk before it returns, on the UI thread, before the dismiss runs.
		editor.commit();
		activity.timeDialog.dismiss();
	}
}
