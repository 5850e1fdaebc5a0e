/*
 * Dialog button handler for the advanced settings screen that sets mShowing in the dialog's
 * superclass to true by reflection; any failure is printed and ignored.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogShowClickListener implements
		DialogInterface.OnClickListener {
	final AdvancedSettingsListActivity activity;
	
	
	
	DialogShowClickListener(AdvancedSettingsListActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		try {
			Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，使对话框可以正常关闭
			field.set(dialogInterface, true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
