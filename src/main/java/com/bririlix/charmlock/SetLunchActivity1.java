/*
 * Shows the same full-screen welcome layout as SetLunchActivity. Each resume starts
 * SetLunchActivity2 with the isChooseCharmLock flag, but this activity does not finish, so it
 * stays on the back stack.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SetLunchActivity1 extends LauncherBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getLayoutInflater();
			    
		LayoutInflater lf = LayoutInflater.from(this);
		
	    View version = lf.inflate(R.layout.welcom, null);
	   
		try {
			// If the SDK string does not parse, the exception is printed and the navigation bar is
			// left shown.
			int systemVersion = Integer.valueOf(Build.VERSION.SDK);
			if (systemVersion >= 14)
				version.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		setContentView(version);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("关闭1111111111");
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("启动11111111");
		// Because this activity stays in the stack, coming back to it resumes it and starts
		// SetLunchActivity2 again.
		Intent in = new Intent(this, SetLunchActivity2.class);
		in.putExtra("isChooseCharmLock", getIntent().getBooleanExtra("isChooseCharmLock", false));
		startActivity(in);
	}
	
}
