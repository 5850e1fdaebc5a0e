/*
 * On the back key, dismisses the upload activity's progress dialog if it is showing, clears the
 * app busy flag and ends the process; every other key falls through.
 */
package com.xyz.imageview.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bririlix.charmlock.UploadActivity;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final UploadActivity activity;
	
	BackKeyListener(UploadActivity uploadactivity)
	{
		activity = uploadactivity;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		switch (keyCode)
        {
	        case KeyEvent.KEYCODE_BACK:
	        	if (activity.progressDialog.isShowing())
	        		activity.progressDialog.dismiss();
	        	activity.app.setBusy(false);
	        	System.exit(0);
	        	break;
        }
		// False leaves the key event unconsumed; on the back key this line is never reached
		// because the process has already exited.
		return false;
	}
}
