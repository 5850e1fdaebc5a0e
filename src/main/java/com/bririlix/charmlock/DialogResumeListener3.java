/*
 * Handles a dialog button for LockActivity3. It restarts the activity's countdown from its full
 * length and, through reflection, marks the dialog as showing again.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogResumeListener3
    implements android.content.DialogInterface.OnClickListener
{
    final LockActivity3 activity;

    DialogResumeListener3(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Cancelling first makes start begin a fresh full countdown, not continue the earlier one.
        activity.countdown.cancel();
        activity.countdown.start();
        // Restoring the private mShowing flag lets the dialog close again
        try
        {
            // The lookup uses the dialog's direct superclass; if the field is not declared there,
            // the exception is only logged.
            Field field = dialoginterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialoginterface, Boolean.valueOf(true));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
