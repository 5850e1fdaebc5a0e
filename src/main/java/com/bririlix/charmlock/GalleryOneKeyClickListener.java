/*
 * Handles the gallery screen's two buttons: btn_cancel opens the help screen, and btn_check shows
 * a progress dialog and starts an OneKeyWorkerThread for currentIndex. The exiting flag blocks
 * repeat starts until OneKeyFinishRunnable clears it.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

final class GalleryOneKeyClickListener implements View.OnClickListener {
	final GalleryOneKeyActivity activity;

	GalleryOneKeyClickListener(GalleryOneKeyActivity activity) {
		this.activity =activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			activity.startActivity(new Intent(activity,
					HlepGalleryOnkeyModeActictly.class));
			break;
		case R.id.btn_check:

			// Ignore further clicks while the work is running
			if (!activity.exiting) {
				// The flag is raised on the UI thread before the worker exists, so there is no gap
				// in which a second tap could pass the check.
				activity.exiting = true;
				activity.progressDialog = ProgressDialog
						.show(activity,
								activity.getResources().getString(
										R.string.prompt_prom), activity
										.getResources()
										.getString(
												R.string.prompt_valuescharming));

				(new OneKeyWorkerThread(activity, activity.currentIndex)).start();
			}
			break;
		}
	}
}
