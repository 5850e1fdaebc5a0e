package com.bririlix.charmlock;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen lock screen that hosts a SlideUnlockView sized to the display.
 */
public class IPhoneLock extends Activity{
	private SlideUnlockView lockView;
	public void onAttachedToWindow()
	{

		super.onAttachedToWindow();
	}

	/**
	 * Consumes every key event, including Back and volume, so none reach the view or default
	 * handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return true;
	}
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		lockView = new SlideUnlockView(this,w_screen,h_screen);
		lockView.setActivity(this);
		setContentView(lockView);




	}
	public void onStart(){
		super.onStart();
		Window window = getWindow();
		// Lets this window appear over the system keyguard and dismiss it while showing.
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);   
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// keyguard window type. The first resume adds the window as an application window; from
		// Android 4.0 (API 14) on, the type of an added window can't be changed (every later start).
		if (Build.VERSION.SDK_INT < 14) window.setType(2004);
	}


}
