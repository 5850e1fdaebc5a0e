/*
 * Shows the result of a login request on the handler's thread after LoginThread finishes. It
 * dismisses the progress dialog, reads an integer mark from the server's JSON response, and either
 * records the user as logged in or shows a toast chosen by the mark.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.content.SharedPreferences;

import com.xyz.imageview.util.ThemeImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultRunnable implements Runnable {
	final LoginThread loginThread;
	
	LoginResultRunnable(LoginThread loginThread){
		this.loginThread = loginThread;
	}

	@Override
	public void run() {
		if(loginThread.activity.progressDialog.isShowing()){
			loginThread.activity.progressDialog.dismiss();
		}
		// When the request was skipped, only the dialog is dismissed and nothing else is shown.
		if(loginThread.requestEnabled){
			// A parse failure or a missing mark gives -8, which reaches the default
			// connection-error toast.
			int mark = -1;
			try{
				JSONObject json = new JSONObject(loginThread.response);
				mark = json.getInt("mark");
			}catch(JSONException ex){
				ex.printStackTrace();
				mark = -8;
			}
			switch(mark){
			case 0:
				// On success, shows a welcome with the user name in parentheses and stores
				// logged=true, userId -1 and the name.
				loginThread.activity.userInfoView.setText(new StringBuilder(loginThread.activity.getResources().getString(R.string.welcome_text)).append("(").append(loginThread.userName).append(")").toString());
				SharedPreferences.Editor editor = loginThread.activity.prefs.edit();
				editor.putBoolean("logged", true);
				editor.putInt("userId", -1);
				editor.putString("userName", loginThread.userName);
				editor.commit();
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.login_success)).show();
				// Without an isBack extra the flow goes on to firstActivity; with isBack true the
				// login screen just closes and returns to its caller.
				if(!loginThread.activity.getIntent().getBooleanExtra("isBack", false)){
					loginThread.activity.startActivity(new Intent(loginThread.activity, firstActivity.class));
				}else{
					loginThread.activity.finish();
				}
				break;
			// Marks -1 through -7 each show a specific message; -3 and -4 share the same one.
			case -1:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.reg_input_check_password)).show();
				break;
			case -2:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.logning_tips)).show();
				break;
			case -3:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.password_not_confirm)).show();
				break;
			case -4:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.password_not_confirm)).show();
				break;
			case -5:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.password_error)).show();
				break;
			case -6:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.username_error_info)).show();
				break;
			case -7:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.not_allow_three_password_error)).show();
				break;
			default:
				ThemeImageUtils.showToast(loginThread.activity.getApplicationContext(), loginThread.activity.getResources().getString(R.string.connect_error)).show();
				break;
			}
		}
	}
	
}
