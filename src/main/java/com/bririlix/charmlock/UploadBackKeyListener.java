/*
 * On Back (key code 4), dismisses the upload progress dialog, clears the app's busy flag and ends
 * the whole process with System.exit(0). Other keys pass through, because false is always
 * returned.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UploadBackKeyListener implements DialogInterface.OnKeyListener {

	UploadBackKeyListener(UploadActivity uploadactivity) {
		super();
		activity = uploadactivity;
	}

	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		switch (i) {
		case 4:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.app.setBusy(false);
			System.exit(0);
			break;
		}
		return false;
	}

	final UploadActivity activity;
}
