/*
 * Handles a dialog button press by starting the system Settings ChooseLockGeneric screen with the
 * SET_NEW_PASSWORD action. The owning MainItemClickListener supplies the activity used to start it
 * and to read resources.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

import com.xyz.imageview.util.ThemeImageUtils;

final class ChooseLockClickListener implements DialogInterface.OnClickListener {
	final MainItemClickListener owner;

	ChooseLockClickListener(MainItemClickListener mainItemClickListener) {
		super();
		owner = mainItemClickListener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.app.action.SET_NEW_PASSWORD");
			intent.setClassName("com.android.settings",
					"com.android.settings.ChooseLockGeneric");
			owner.activity.startActivity(intent);
		} catch (Exception exception) {
			// Any exception while starting the intent, such as the Settings screen not being
			// found, is caught here, and the template_tip_image2 string is handed to
			// ThemeImageUtils.showToast instead.
			String s = owner.activity.getResources().getString(
					R.string.template_tip_image2);
			ThemeImageUtils.showToast(owner.activity.getApplicationContext(), s);
		}
	}
}
