/*
 * Confirming the dialog flips the password setting for one row of the advanced settings list. It
 * inverts the row's check box, passes the new state to the adapter, saves it as IsEnablePassword
 * and sets the highlight colour: 0 when turning the setting on, gray when turning it off.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

final class PasswordToggleListener implements DialogInterface.OnClickListener{
	private final View view;
	private final int position;
	final AdvancedSettingsItemClickListener parent;
	
	PasswordToggleListener(AdvancedSettingsItemClickListener listener, View view, int position){
		parent = listener;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CheckBox currentBox = (CheckBox)view.findViewById(R.id.oneCheckBox);
		boolean isEnabled = currentBox.isChecked();
		currentBox.setChecked(!isEnabled);
		parent.activity.passwordAdapter.setItemChecked(position, !isEnabled);
		SharedPreferences.Editor editor = parent.activity.prefs.edit();
		editor.putBoolean("IsEnablePassword", !isEnabled);
		editor.commit();
		if(!isEnabled){
			parent.activity.passwordAdapter.setHighlightColor(0);
		}else{
			parent.activity.passwordAdapter.setHighlightColor(Color.GRAY);
		}
	}

}
