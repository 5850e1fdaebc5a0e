/*
 * On any dialog button, opens LoginActivity from the upload activity with the boolean extra
 * "isBack" set to true, leaving the upload activity running.
 */
package com.xyz.imageview.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.bririlix.charmlock.LoginActivity;
import com.bririlix.charmlock.UploadActivity;

final class LoginRedirectListener implements DialogInterface.OnClickListener
{
	final UploadActivity activity;
	
	LoginRedirectListener(UploadActivity uploadactivity)
	{
		activity = uploadactivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isBack", true);
		activity.startActivity(intent);
	}
}
