/*
 * The server call runs on this thread and its result is stored in mark; showResult is then queued
 * with runOnUiThread, so mark is set before it is read. Success stores the login, shows a toast
 * and finishes. Every other mark only shows a toast and leaves the form open for another try.
 */
package com.bririlix.charmlock;

import android.content.SharedPreferences;

import com.xyz.imageview.util.ServerClient;
import com.xyz.imageview.util.ThemeImageUtils;

/**
 * Sends the sign-up to the server, then on the UI thread closes the progress dialog and shows the
 * answer. Mark 0 is success: the account is stored as after a login and the form closes.
 */
final class RegisterThread extends Thread {
	final RegisterActivity activity;
	final String userName;
	final String password;
	final String email;
	int mark;

	RegisterThread(RegisterActivity activity, String userName, String password, String email) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
		this.email = email;
	}

	@Override
	public void run() {
		mark = ServerClient.verifyUser(userName, password, email);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showResult();
			}
		});
	}

	/**
	 * Marks -1 to -6 are the server's refusals, -8 an unreadable answer and -9 to -11 network
	 * errors (see ServerClient.verifyUser).
	 */
	final void showResult() {
		// Checked first, because the dialog may already have been closed.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		int message;
		switch (mark) {
		case 0:
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("logged", true);
			// userId is set to -1 here, not to a value from the server.
			editor.putInt("userId", -1);
			editor.putString("userName", userName);
			// Committed before finish, so the logged state is on disk before the form closes.
			editor.commit();
			ThemeImageUtils.showToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.success)).show();
			activity.finish();
			return;
		case -1:
			message = R.string.userNameIllegal;
			break;
		case -2:
			message = R.string.doesNotAllowTerm;
			break;
		case -3:
			message = R.string.emailFormatError;
			break;
		case -4:
			message = R.string.emailDoesNotAllowRegister;
			break;
		case -5:
			message = R.string.emailRegistered;
			break;
		case -6:
			message = R.string.userNameAlreadyExists;
			break;
		// The three network errors share one message.
		case -9:
		case -10:
		case -11:
			message = R.string.networkConnectionFails;
			break;
		// Marks not listed fall here, such as -7 and -8, so an unreadable answer (-8) shows the
		// undefined message.
		default:
			message = R.string.undefined;
			break;
		}
		ThemeImageUtils.showToast(activity.getApplicationContext(),
				activity.getResources().getString(message)).show();
	}
}
