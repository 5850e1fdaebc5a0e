/*
 * Handles a dialog button on the upload screen by opening LoginActivity with "isBack" set to true,
 * leaving the upload activity underneath. The button id is not checked.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class UploadLoginClickListener implements DialogInterface.OnClickListener {

	UploadLoginClickListener(UploadActivity uploadactivity) {
		super();
		activity = uploadactivity;
	}

	public void onClick(DialogInterface dialoginterface,int id){
		Intent intent = new Intent(activity,LoginActivity.class);
		intent.putExtra("isBack", true);
		activity.startActivity(intent);
	}

	final UploadActivity activity;
}
