/*
 * On confirming, removes adminComponent through the activity's devicePolicy and shows a toast. It
 * then sets the settings list's first item to unchecked with a gray highlight and tells the
 * adapter to refresh.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.graphics.Color;

import com.xyz.imageview.util.ThemeImageUtils;

class DeviceAdminRemoveClickListener implements
		DialogInterface.OnClickListener {
	final AdvancedSettingsListActivity activity;
	
	
	
	DeviceAdminRemoveClickListener(AdvancedSettingsListActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		this.activity.devicePolicy.removeActiveAdmin(activity.adminComponent);
		ThemeImageUtils.showToast(
				activity.getApplicationContext(),
				activity.getResources().getString(
						R.string.set_admin_remove_ac_key_pri_setings)).show();
		activity.adminAdapter.setItemChecked(0, false);
		activity.adminAdapter.notifyDataSetChanged();
		activity.adminAdapter
				.setHighlightColor(Color.GRAY);
	}
}
