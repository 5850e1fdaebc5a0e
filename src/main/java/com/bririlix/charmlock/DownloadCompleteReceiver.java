/*
 * Handles the download-complete broadcast for UpdateService. If the service's apkFile path ends in
 * .apk, it opens that file with the package-archive viewer. It then stops the service whether or
 * not an install was offered.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DownloadCompleteReceiver extends BroadcastReceiver {

	DownloadCompleteReceiver(UpdateService updateService) {
		super();
		service = updateService;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
			if (service.apkFile.toString().endsWith(".apk")) {
				Intent intent1 = new Intent();
				intent1.setAction("android.intent.action.VIEW");
				// The new-task flag is required because the activity is started from a receiver's
				// context rather than from an activity.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.setDataAndType(Uri.fromFile(service.apkFile),
						"application/vnd.android.package-archive");
				context.startActivity(intent1);
			}
			service.stopSelf();
		}
	}

	final UpdateService service;
}
