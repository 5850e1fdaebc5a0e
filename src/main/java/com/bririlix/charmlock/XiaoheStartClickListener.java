/*
 * Opens firstActivity with the zoom enter and exit animations, then finishes the current activity
 * so Back from firstActivity does not return to it.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;

final class XiaoheStartClickListener implements android.view.View.OnClickListener {

	XiaoheStartClickListener(XiaoheActivity xiaoheactivity) {
		super();
		activity = xiaoheactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, firstActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        activity.finish();
	}

	final XiaoheActivity activity;
}
