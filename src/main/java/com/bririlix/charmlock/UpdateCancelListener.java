/*
 * Stops UpdateService when pressed, whichever dialog button index is passed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

	UpdateCancelListener(UpdateService updateService) {
		super();
		service = updateService;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		service.stopSelf();
	}

	final UpdateService service;
}
