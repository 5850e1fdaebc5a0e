/*
 * Positive button of a dialog in AdvancedSettingsListActivity.
 */
package com.bririlix.charmlock;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog OK that asks the system to activate LockScreen as device admin. The answer comes back to
 * onActivityResult as request 1.
 */
final class EnableAdminListener implements DialogInterface.OnClickListener {
	final AdvancedSettingsListActivity activity;

	EnableAdminListener(AdvancedSettingsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// ACTION_ADD_DEVICE_ADMIN opens the system's confirmation screen for the component in
		// EXTRA_DEVICE_ADMIN. Nothing is activated until the user accepts there.
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
		activity.startActivityForResult(intent, 1);
	}
}
