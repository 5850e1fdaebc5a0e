/*
 * Consumes the back key by dismissing the given dialog; every other key returns false and keeps
 * its normal handling.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogDismissKeyListener
    implements android.content.DialogInterface.OnKeyListener
{
    final LockActivity3 activity;
    private final AlertDialog dialog;

    DialogDismissKeyListener(LockActivity3 locactivity3, AlertDialog alertdialog)
    {
        super();
        activity = locactivity3;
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
            // This runs for both the down and the up event of a back press, with no null or
            // showing check, so the dialog passed in must be non-null.
            dialog.dismiss();
            return true;
        }
    }
}
