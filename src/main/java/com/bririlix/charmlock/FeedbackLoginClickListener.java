/*
 * Handles a dialog button on the feedback screen by opening LoginActivity with "isBack" set to
 * true. It ignores which button was pressed and leaves the feedback activity underneath.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedbackLoginClickListener implements DialogInterface.OnClickListener {

	FeedbackLoginClickListener(UserFeedbackActivity userfeedbackactivity) {
		super();
		activity = userfeedbackactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isBack", true);
		activity.startActivity(intent);
	}

	final UserFeedbackActivity activity;
}
