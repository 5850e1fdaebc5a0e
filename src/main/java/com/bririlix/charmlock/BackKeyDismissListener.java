/*
 * Closes the given alert dialog when the Back key reaches it and consumes that key; every other
 * key is returned unhandled, so the dialog deals with it as usual.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener{
	final MainActivity activity;
	private final AlertDialog dialog;
	
	BackKeyDismissListener(MainActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		boolean res = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			res = true;
			dialog.dismiss();
			break;
		}
		return res;
	}

}
