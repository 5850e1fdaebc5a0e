package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
            if(activity.prefs == null)
                activity.prefs = activity.getSharedPreferences("account", 0);
            boolean flag = activity.prefs.getBoolean("IsEnablePassword", true);
            if(flag)
            {
                String s1 = activity.getResources().getString(0x7f0c0186);
                (new AlertDialog.Builder(activity)).setTitle(activity.getResources().getString(0x7f0c0081)).setMessage(s1).setPositiveButton(activity.getResources().getString(0x7f0c0012), new PasswordToggleListener(this, view, i)).setNeutralButton(0x7f0c0013, null).create().show();
            } else
            {
                CheckBox checkbox = (CheckBox)view.findViewById(0x7f0800a8);
                boolean flag1 = checkbox.isChecked();
                checkbox.setChecked(!flag1);
                activity.passwordAdapter.setItemChecked(i, !flag1);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("IsEnablePassword", !flag1);
                editor.commit();
                if(!flag1)
                    activity.passwordAdapter.setHighlightColor(0);
                else
                    activity.passwordAdapter.setHighlightColor(-7829368);
            }
            break;

        case 1:
            activity.prefs = activity.getSharedPreferences("account", 0);
            boolean flag3 = activity.prefs.getBoolean("IsEnablePassword", true);
            if(flag3)
            {
                activity.settings = ConfigPrefs.getInstance(activity);
                String s = activity.settings.getString(ConfigPrefs.defaultValue, "");
                boolean flag4 = s.equals("");
                if(flag4)
                {
                    Intent intent = new Intent(activity, AlterPassword.class);
                    activity.startActivity(intent);
                } else
                {
                    activity.view = View.inflate(activity, 0x7f03000f, null);
                    activity.passwordEdit = (MyEditText)activity.view.findViewById(0x7f080016);
                    activity.passwordEdit.setInputLimit(10);
                    String s2 = activity.getResources().getString(0x7f0c0025);
                    AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle(s2);
                    String s3 = activity.getResources().getString(0x7f0c0025);
                    AlertDialog.Builder builder2 = builder.setTitle(s3);
                    View view1 = activity.view;
                    AlertDialog.Builder builder3 = builder2.setView(view1);
                    String s4 = activity.getResources().getString(0x7f0c0026);
                    PasswordConfirmClickListener n1 = new PasswordConfirmClickListener(activity);
                    AlertDialog.Builder builder4 = builder3.setPositiveButton(s4, n1);
                    String s5 = activity.getResources().getString(0x7f0c0027);
                    DialogShowClickListener o1 = new DialogShowClickListener(activity);
                    AlertDialog.Builder builder5 = builder4.setNegativeButton(s5, o1);
                    final AlertDialog dialog = builder5.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    PasswordDialogKeyListener f1 = new PasswordDialogKeyListener(this);
                    dialog.setOnKeyListener(f1);
                }
            }
            break;

        default:
            break;
        }
    }
}
