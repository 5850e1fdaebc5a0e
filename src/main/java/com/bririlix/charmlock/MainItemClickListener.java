/*
 * Each tap acts at once on the advanced settings screen. Row 0 hands off to MainActivity. Row 1
 * builds a dialog whose positive button is ChooseLockClickListener. Row 2 flips a flag, keeping
 * the row's checkbox, the adapter and the "account" preference in step.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

/**
 * Rows of the advanced settings' last list: 0 default home, 1 system lock chooser, 2 the
 * mx_doudle_home switch.
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {
	final AdvancedSettingsListActivity activity;

	MainItemClickListener(AdvancedSettingsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// The home screen offers the default-home dialog while this app is not the default.
			// onResume shows the result in the row.
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("isHomeDialogShow", true);
			activity.startActivity(intent);
			break;
		case 1:
			// Cancel has no listener, so it only closes the dialog; Back is left to
			// LockTypeDialogKeyListener.
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setTitle(activity.getResources().getString(R.string.lock_screen))
					.setMessage(activity.getResources().getString(R.string.lock_screen_path_higt))
					.setPositiveButton(activity.getResources().getString(R.string.lock_screen_button),
							new ChooseLockClickListener(this))
					.setNeutralButton(activity.getResources().getString(R.string.cancel), null)
					.create();
			dialog.setOnKeyListener(new LockTypeDialogKeyListener(this));
			dialog.show();
			break;
		case 2:
			// The tap anywhere on the row flips the box by hand, and the adapter is told as well,
			// so the checked state does not live only in this view.
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.oneCheckBox);
			boolean isChecked = checkBox.isChecked();
			checkBox.setChecked(!isChecked);
			activity.mainAdapter.setItemChecked(position, !isChecked);
			SharedPreferences.Editor editor = activity.getSharedPreferences("account", 0).edit();
			editor.putBoolean("mx_doudle_home", !isChecked);
			editor.commit();
			break;
		// Any other row does nothing.
		default:
			break;
		}
	}
}
