package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

final class PasswordToggleListener implements DialogInterface.OnClickListener{
	private final View view;
	private final int color;
	final SettingsItemClickListener2 parent;
	
	PasswordToggleListener(SettingsItemClickListener2 listener, View view, int color){
		parent = listener;
		this.view = view;
		this.color = color;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CheckBox currentBox = (CheckBox)view.findViewById(R.id.oneCheckBox);
		boolean isEnabled = currentBox.isChecked();
		currentBox.setChecked(!isEnabled);
		parent.activity.passwordAdapter.setItemChecked(color, !isEnabled);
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
