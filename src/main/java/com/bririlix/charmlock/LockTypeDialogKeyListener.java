/*
 * Back key listener for MainItemClickListener's system-lock dialog: Back dismisses it, and every
 * key, Back included, is reported as unhandled, so the dialog still processes it.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LockTypeDialogKeyListener implements DialogInterface.OnKeyListener {

	LockTypeDialogKeyListener(MainItemClickListener mainitemclicklistener) {
		super();
		owner = mainitemclicklistener;
	}

	public final boolean onKey(DialogInterface dialog, int i, KeyEvent keyevent) {
		switch (i) {
		case KeyEvent.KEYCODE_BACK:
			dialog.dismiss();
			break;
		}
		return false;
	}

	final MainItemClickListener owner;
}
