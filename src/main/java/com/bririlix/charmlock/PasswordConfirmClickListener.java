/*
 * Checks the password typed in the dialog against the value stored under ConfigPrefs.defaultValue
 * in settings, or an empty string if none is stored. A match opens AlterPassword and sets mShowing
 * to true. A mismatch sets it to false and shows a Password_IsNot toast.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ThemeImageUtils;

import java.lang.reflect.Field;

class PasswordConfirmClickListener implements
		DialogInterface.OnClickListener {

	final AdvancedSettingsListActivity activity;
	
	
	
	PasswordConfirmClickListener(AdvancedSettingsListActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The comparison is exact and case-sensitive with no trimming, so if nothing is stored
		// only an empty entry matches.
		if (activity.passwordEdit.getText().toString().equals(activity.settings.getString(ConfigPrefs.defaultValue, "")))
		{
			activity.startActivity(new Intent(activity, AlterPassword.class));
			try {
				Field field = dialogInterface.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为true，使对话框可以正常关闭
				field.set(dialogInterface, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Field field = dialogInterface.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为false，表示对话框已关闭
				field.set(dialogInterface, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ThemeImageUtils.showToast(
					activity,
					activity.getResources().getString(R.string.Password_IsNot))
					.show();
		}
	}
}
