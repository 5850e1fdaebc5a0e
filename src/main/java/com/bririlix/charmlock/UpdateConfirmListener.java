/*
 * Handles the confirm button of the update dialog. It toasts the download_click string and then
 * calls the service's startDownload, whatever button index is passed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import com.xyz.imageview.util.ThemeImageUtils;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	UpdateConfirmListener(UpdateService updateService) {
		super();
		service = updateService;
	}


	public final void onClick(DialogInterface dialoginterface, int i) {
		ThemeImageUtils.showToast(service.getApplicationContext(), service.getResources().getString(R.string.download_click) ).show();
		service.startDownload();
	}

	final UpdateService service;
}
