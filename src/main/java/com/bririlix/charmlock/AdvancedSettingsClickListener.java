/*
 * Handles taps in the advanced settings list. Row 0 toggles the hide-status-bar option and row 1
 * toggles the status-bar-down option. Each toggle flips the row's checkbox, the adapter's checked
 * state and the matching boolean in the "account" preferences together, so the three stay in step.
 * Row 1 reacts only while isHideStatusBar is true. While isStatusBarDown is still false, row 1
 * shows a confirmation dialog instead, and its OK button hands the view and position to
 * StatusBarToggleListener.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

final class AdvancedSettingsClickListener implements AdapterView.OnItemClickListener {
    final AdvancedSettingsListActivity activity;

    AdvancedSettingsClickListener(AdvancedSettingsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
        case 0:
            // The checkbox is read before anything changes, so isChecked holds the old state and
            // every write below stores its negation.
            CheckBox checkBoxStatusBar = (CheckBox) view.findViewById(R.id.oneCheckBox);
            boolean isChecked = checkBoxStatusBar.isChecked();
            // Loads the "account" preferences lazily in private mode (0), so the editor below has
            // a target.
            if (activity.prefs == null) {
                activity.prefs = activity.getSharedPreferences("account", 0);
            }
            checkBoxStatusBar.setChecked(!isChecked);
            activity.statusBarAdapter.setItemChecked(position, !isChecked);
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("isHideStatusBar", !isChecked);
            // commit writes synchronously, so the new value is stored before this click handler
            // returns.
            editor.commit();
            // The highlight follows the new state. Turning the option off (old state true) makes
            // the row gray, and turning it on (old state false) clears the highlight to 0.
            if (isChecked) {
                activity.statusBarAdapter.setHighlightColor(Color.GRAY);
            } else {
                activity.statusBarAdapter.setHighlightColor(0);
            }
            break;
        case 1:
            // Row 1 is ignored while isHideStatusBar is false; a missing key counts as true.
            if (activity.prefs.getBoolean("isHideStatusBar", true)) {
                // When isStatusBarDown is already true, it is switched off directly here.
                // Switching it on from false goes through the dialog below.
                if (activity.prefs.getBoolean("isStatusBarDown", false)) {
                    CheckBox checkBoxShortcut = (CheckBox) view.findViewById(R.id.oneCheckBox);
                    boolean isShortcutChecked = checkBoxShortcut.isChecked();
                    if (activity.prefs == null) {
                        activity.prefs = activity.getSharedPreferences("account", 0);
                    }
                    checkBoxShortcut.setChecked(!isShortcutChecked);
                    activity.statusBarAdapter.setItemChecked(position, !isShortcutChecked);
                    SharedPreferences.Editor edit = activity.prefs.edit();
                    edit.putBoolean("isStatusBarDown", !isShortcutChecked);
                    edit.commit();
                } else {
                    // Cancel is given a null listener, so it only dismisses the dialog and leaves
                    // the preference unchanged.
                    AlertDialog builder = (new AlertDialog.Builder(activity))
                            .setTitle(activity.getResources().getString(R.string.short_cut))
                            .setMessage(activity.getResources().getString(R.string.dialog_notice_shortcut_body))
                            .setPositiveButton(activity.getResources().getString(R.string.dialog_ok),
                                    new StatusBarToggleListener(this, view, position))
                            .setNeutralButton(R.string.dialog_cancel, null).create();
                    builder.show();
                }
            }
            break;
        }
    }
}
