/*
 * Checks the typed password when the dialog's confirm button is pressed, keeping the dialog open
 * and pausing the activity's countdown meanwhile. A match finishes unlocking through
 * pageController.onFinish(true), and a mismatch shows an error toast.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ThemeImageUtils;

final class PasswordConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final LockActivity2 activity;

    PasswordConfirmListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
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
        // The countdown is paused here and started again at the end, so every attempt, right or
        // wrong, restarts it from full length.
        activity.countdown.cancel();
        // An empty stored value means no password has been set, so the input is compared with a
        // fixed built-in value instead.
        if(ConfigPrefs.getInstance(activity).getString(ConfigPrefs.defaultValue, "").equals(""))
        {
            String s = activity.passwordInput.getText().toString();
            if("123".equals(s))
                activity.pageController.onFinish(true);
            else
                ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.passworderror)).show();
        } else
        if(ConfigPrefs.getInstance(activity).getString(ConfigPrefs.defaultValue, "").equals(activity.passwordInput.getText().toString()))
        {
            // With a null controller, a correct password does nothing beyond restarting the
            // countdown.
            if(activity.pageController != null)
                activity.pageController.onFinish(true);
        } else
        {
            ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.passworderror)).show();
        }
        // This runs after every branch, including the error toasts.
        activity.countdown.start();
    }
}
