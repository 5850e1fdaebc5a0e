/*
 * Account status screen driven by the "account" preferences: onStart reads the logged flag and
 * user name into the status text, name view and button label, and onClick wipes those preferences
 * and resets the views before opening LoginActivity. onCreate must run first because onStart and
 * onClick use the views it looks up, and prefs is only set in onStart.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class LoggedActivity extends BaseTopActivity {
	private Button actionButton;
	private TextView statusView;
	private TextView userNameView;
	private SharedPreferences prefs;
	/**
	 * Every click, whichever view it comes from, first clears the whole "account" file, so the
	 * user is logged out before the switch picks a target. The login button also finishes this
	 * screen, while the canceled button leaves it on the back stack.
	 */
	public void onClick(View view) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
		
		statusView.setText(getResources().getString(R.string.notLogged));
		actionButton.setText(getResources().getString(R.string.statusView2));
		userNameView.setText("");
	switch (view.getId()) {
	case R.id.loginButton:
		Intent intent = new Intent(this , LoginActivity.class);
		startActivity(intent);
		finish();
		break;
	case R.id.canceledButton:
		startActivity(new Intent(this , LoginActivity.class));
		break;
	default:
		break;
		}
	
  }
	
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginedactivity);
		statusView = (TextView) findViewById(R.id.statusView);
	
		actionButton = (Button) findViewById(R.id.loginButton);
		userNameView = (TextView) findViewById(R.id.infoView);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// U盟统计时长
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		// U盟统计时长
		MobclickAgent.onResume(this);
	}
 @Override
protected void onStart() {
	super.onStart();
	 // Read again on each start, so a login done in LoginActivity shows here when the user comes
	 // back.
	 prefs = this.getSharedPreferences("account", 0);
	  boolean logged =prefs.getBoolean("logged", false);
	  String userName =prefs.getString("userName", "\ufffd\ufffd");
	 if(logged){
		 statusView.setText(getResources().getString(R.string.statusView1)+ "(" +userName +")");
		String username = prefs.getString("userName", "");
		if (!username.equals("")) {
			userNameView.setText(prefs.getString("userName", ""));
		}
			actionButton.setText(getResources().getString(R.string.loginButton3));
		}else{
			statusView.setText(getResources().getString(R.string.statusView2));
			actionButton.setText(getResources().getString(R.string.statusView2));
		}
}

}
