/*
 * Checks the typed password when the dialog button is pressed, with the dialog kept open and the
 * activity's countdown paused meanwhile. A match finishes the activity directly, a mismatch shows
 * an error toast, and the countdown always restarts.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ThemeImageUtils;

final class PasswordUnlockListener
    implements android.content.DialogInterface.OnClickListener
{
    final LockActivity3 activity;

    PasswordUnlockListener(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Clearing the dialog's private mShowing flag keeps it open after the button click
        try
        {
            Field field = dialoginterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialoginterface, Boolean.valueOf(false));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Paused here and started again at the end, so each attempt restarts the countdown from
        // full length.
        activity.countdown.cancel();
        // An empty stored value means no password has been set, so the input is compared with a
        // fixed built-in value.
        if(ConfigPrefs.getInstance(activity).getString(ConfigPrefs.defaultValue, "").equals(""))
        {
            String s = activity.passwordInput.getText().toString();
            if("123".equals(s))
                activity.finish();
            else
                ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.passworderror)).show();
        } else
        if(ConfigPrefs.getInstance(activity).getString(ConfigPrefs.defaultValue, "").equals(activity.passwordInput.getText().toString()))
            activity.finish();
        else
            ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.passworderror)).show();
        // This runs after success too; by then finish has only been requested, so the countdown is
        // restarted on a closing activity.
        activity.countdown.start();
    }
}
