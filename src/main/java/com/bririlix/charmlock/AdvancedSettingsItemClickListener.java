/*
 * Handles taps on the two password rows of AdvancedSettingsListActivity. Row 0 turns the password
 * on or off. The setting is stored as IsEnablePassword in the "account" preferences and shown by
 * the row's check box and by passwordAdapter. Row 1 sets the spare password, and only while the
 * password is on. The first time it opens the AlterPassword screen; after that it shows an input
 * dialog.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.view.MyEditText;

final class AdvancedSettingsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final AdvancedSettingsListActivity activity;

    AdvancedSettingsItemClickListener(AdvancedSettingsListActivity advancedsettingslistactivity)
    {
        super();
        activity = advancedsettingslistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch(i)
        {
        case 0:
            // Row 0 loads the preferences only once; row 1 reloads them on every tap.
            if(activity.prefs == null)
                activity.prefs = activity.getSharedPreferences("account", 0);
            // When IsEnablePassword is absent it counts as on, so a fresh install takes the
            // confirmation path.
            boolean flag = activity.prefs.getBoolean("IsEnablePassword", true);
            if(flag)
            {
                // Turning the password off needs confirmation. PasswordToggleListener gets the row
                // view and position so it can make the change when Yes is pressed; No only closes
                // the dialog.
                String s1 = activity.getResources().getString(R.string.not_unable_password2);
                (new AlertDialog.Builder(activity)).setTitle(activity.getResources().getString(R.string.prompt)).setMessage(s1).setPositiveButton(activity.getResources().getString(R.string.yes), new PasswordToggleListener(this, view, i)).setNeutralButton(R.string.no, null).create().show();
            } else
            {
                CheckBox checkbox = (CheckBox)view.findViewById(R.id.oneCheckBox);
                // Turning the password on takes effect at once. The check box, the adapter's
                // checked state and the preference all flip to the same value, and commit writes
                // the preference before returning.
                boolean flag1 = checkbox.isChecked();
                checkbox.setChecked(!flag1);
                activity.passwordAdapter.setItemChecked(i, !flag1);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("IsEnablePassword", !flag1);
                editor.commit();
                // The highlight is cleared when the password turns on and set to grey when it
                // turns off.
                if(!flag1)
                    activity.passwordAdapter.setHighlightColor(0);
                else
                    activity.passwordAdapter.setHighlightColor(Color.GRAY);
            }
            break;

        case 1:
            activity.prefs = activity.getSharedPreferences("account", 0);
            boolean flag3 = activity.prefs.getBoolean("IsEnablePassword", true);
            if(flag3)
            {
                activity.settings = ConfigPrefs.getInstance(activity);
                String s = activity.settings.getString(ConfigPrefs.defaultValue, "");
                // An empty stored value means no spare password has been saved yet, so the
                // AlterPassword screen opens instead of the dialog.
                boolean flag4 = s.equals("");
                if(flag4)
                {
                    Intent intent = new Intent(activity, AlterPassword.class);
                    activity.startActivity(intent);
                } else
                {
                    activity.view = View.inflate(activity, R.layout.dialogadd, null);
                    activity.passwordEdit = (MyEditText)activity.view.findViewById(R.id.et_newPassword);
                    // Entry is capped at 10 characters.
                    activity.passwordEdit.setInputLimit(10);
                    String s2 = activity.getResources().getString(R.string.beiyongpassword);
                    AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle(s2);
                    String s3 = activity.getResources().getString(R.string.beiyongpassword);
                    AlertDialog.Builder builder2 = builder.setTitle(s3);
                    AlertDialog.Builder builder3 = builder2.setView(activity.view);
                    String s4 = activity.getResources().getString(R.string.queding);
                    AlertDialog.Builder builder4 = builder3.setPositiveButton(s4, new PasswordConfirmClickListener(activity));
                    String s5 = activity.getResources().getString(R.string.quxiao);
                    AlertDialog.Builder builder5 = builder4.setNegativeButton(s5, new DialogShowClickListener(activity));
                    final AlertDialog dialog = builder5.create();
                    // The dialog can't be cancelled, so Back and taps outside it don't close it.
                    // Only its buttons, or what PasswordDialogKeyListener does with keys, can end
                    // it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setOnKeyListener(new PasswordDialogKeyListener(this));
                }
            }
            break;

        default:
            break;
        }
    }
}
