package com.xyz.imageview.util;

import android.content.Context;

import com.bririlix.charmlock.R;

/**
 * Gets the Umeng update agent's answer to a check started by ThemeImageUtils.initAnalytics. For a
 * check the user asked for (isDebug), a "no update" answer is shown as a toast.
 */
final class UpdateListener implements com.umeng.b.c {
	private final Context context;
	private final boolean isDebug;

	UpdateListener(Context context, boolean isDebug) {
		this.context = context;
		this.isDebug = isDebug;
	}

	@Override
	public final void a(int status, com.umeng.b.e response) {
		// status 1: no update
		if (status == 1 && isDebug) {
			ThemeImageUtils.showToast(context.getApplicationContext(),
					context.getResources().getString(R.string.not_updated))
					.show();
		}
	}
}
