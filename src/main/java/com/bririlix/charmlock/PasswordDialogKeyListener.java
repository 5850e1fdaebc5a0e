/*
 * Reflection looks for mShowing on the dialog class's superclass, so the fix-up depends on that
 * private field being declared there. A failed lookup is only printed, and the dismiss still runs.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.lang.reflect.Field;

/**
 * Back key of the spare-password check dialog. A wrong password leaves mShowing false to keep the
 * dialog open, so Back sets it true again before dismissing.
 */
final class PasswordDialogKeyListener implements DialogInterface.OnKeyListener {
	final AdvancedSettingsItemClickListener owner;

	PasswordDialogKeyListener(AdvancedSettingsItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
			// Returning true consumes Back, so the dialog's own cancel handling does not run as
			// well.
			return true;
		default:
			return false;
		}
	}
}
