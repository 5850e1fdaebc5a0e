/*
 * Listens for keys on a dialog and, when Back is pressed, dismisses the activity's progress dialog
 * if it is showing. It always returns false, so the key is never consumed and the dialog still
 * handles it in its usual way.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener2
		implements DialogInterface.OnKeyListener
{

    DialogBackKeyListener2(TemplateActivity2 templateactivity2)
    {
        super();
        activity = templateactivity2;
    }

    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        switch(i)
        {
        case KeyEvent.KEYCODE_BACK:
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            return false;
        }
        return false;
    }

    final TemplateActivity2 activity;
}
