/*
 * Callback whose method a branches on the status it is given. Status 0 starts UpdateService with
 * the offered release's details, status 1 shows a toast only for a check the user started, and any
 * other status does nothing.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.content.Intent;

import com.bririlix.charmlock.R;
import com.bririlix.charmlock.UpdateService;

/**
 * Gets the Umeng update agent's answer to a check started by ThemeImageUtils.initAnalytics. For a
 * check the user asked for (userRequested), a "no update" answer is shown as a toast. An offered
 * update goes to UpdateService, which asks the user.
 */
final class UpdateListener implements com.umeng.b.c {
	private final Context context;
	private final boolean userRequested;

	/**
	 * userRequested is fixed for each check, so a check the user did not start never shows the
	 * "not updated" toast.
	 */
	UpdateListener(Context context, boolean userRequested) {
		this.context = context;
		this.userRequested = userRequested;
	}

	@Override
	public final void a(int status, com.umeng.b.e response) {
		// status 0: an update, which UpdateService offers; status 1: no update
		if (status == 0) {
			// Explicit intent, so the service is started by its class; the four response fields
			// travel as extras.
			Intent intent = new Intent(context, UpdateService.class);
			intent.putExtra("version", response.version);
			intent.putExtra("path", response.path);
			intent.putExtra("size", response.size);
			intent.putExtra("updateLog", response.updateLog);
			context.startService(intent);
		} else if (status == 1 && userRequested) {
			// The toast gets the application context, not the context this listener was given.
			ThemeImageUtils.showToast(context.getApplicationContext(),
					context.getResources().getString(R.string.not_updated))
					.show();
		}
	}
}
