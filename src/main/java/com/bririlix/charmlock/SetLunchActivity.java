/*
 * Shows the welcome layout full screen, hiding the navigation bar on API 14 and later. On every
 * resume it starts SetLunchActivity1, passing on the isChooseCharmLock flag, and finishes itself.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SetLunchActivity extends LauncherBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getLayoutInflater();
			    
		LayoutInflater lf = LayoutInflater.from(this);
		
	    View version = lf.inflate(R.layout.welcom, null);
	   
		try {
			// Build.VERSION.SDK is a string; if it does not parse, the exception is printed and
			// the navigation bar stays visible.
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
		System.out.println("关闭0000000");
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("启动0000000");
		Intent in = new Intent(this, SetLunchActivity1.class);
		in.putExtra("isChooseCharmLock", getIntent().getBooleanExtra("isChooseCharmLock", false));
		startActivity(in);
		finish();
	}
}
