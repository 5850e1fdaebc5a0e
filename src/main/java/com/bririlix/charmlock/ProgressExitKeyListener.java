/*
 * Back-key handler for the circle-mode progress dialog: it dismisses the dialog if showing, clears
 * the app's busy flag and then ends the whole process with System.exit(0), so no code after it
 * runs.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressExitKeyListener implements DialogInterface.OnKeyListener {
	final ImageItemClickListener clickListener;
	
	ProgressExitKeyListener(ImageItemClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if(clickListener.activity.progressDialog != null && clickListener.activity.progressDialog.isShowing()){
				clickListener.activity.progressDialog.dismiss();
			}
			clickListener.activity.app.setBusy(false);
			System.exit(0);
			break;
		}
		return false;
	}

}
