/*
 * Handles one button of a dialog shown over SetImage by dismissing that dialog. It sets no result.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

/**
 * Keeps SetImage open: only closes the give-up dialog.
 */
final class BackCancelListener implements DialogInterface.OnClickListener {
	final SetImage activity;

	BackCancelListener(SetImage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
