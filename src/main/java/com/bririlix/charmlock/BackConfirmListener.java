/*
 * Dialog button listener that ends SetImage with a result instead of leaving it open.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirms giving up in SetImage: returns "isBack" true, as Back does with nothing chosen, and
 * closes the screen.
 */
final class BackConfirmListener implements DialogInterface.OnClickListener {
	final SetImage activity;

	BackConfirmListener(SetImage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// The result code is still RESULT_OK, so only the isBack extra marks this as giving up.
		intent.putExtra("isBack", true);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
