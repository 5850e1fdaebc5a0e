/*
 * Key listener for a dialog shown by CircleDiagramCropImageActivity. It closes the dialog given to
 * its constructor, which need not be the one the key arrived at.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class CropNameDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
	final CircleDiagramCropImageActivity activity;
	private final AlertDialog dialog;
	
	

	CropNameDialogKeyListener(CircleDiagramCropImageActivity act, AlertDialog alert) {
		activity = act;
		dialog = alert;
	}

	@Override
	public boolean onKey(DialogInterface dialog2, int keycode, KeyEvent keyevent) {
		boolean flag = false;
		// Back dismisses the stored dialog and consumes the key; onKey fires for both press and
		// release. Other keys fall through.
		switch (keycode) {
		default:
			break;

		case KeyEvent.KEYCODE_BACK:
			dialog.dismiss();
			flag = true;
			break;
		}
		// Returning false for other keys leaves them to the dialog's usual handling.
		return flag;
	}
}
