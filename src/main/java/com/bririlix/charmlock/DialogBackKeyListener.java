/*
 * Consumes the back key for a dialog and closes the given dialog if it is showing. Every other key
 * returns false and keeps its normal handling.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{
    final LockActivity2 activity;
    private final AlertDialog dialog;

    DialogBackKeyListener(LockActivity2 activity1, AlertDialog alertdialog)
    {
        super();
        activity = activity1;
        dialog = alertdialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        switch(i)
        {
        default:
            return false;

        case KeyEvent.KEYCODE_BACK:
            // The listener runs for both the down and the up event of one press. The null and
            // showing checks keep the second call, or an absent dialog, from acting, and back is
            // consumed either way.
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            return true;
        }
    }
}
