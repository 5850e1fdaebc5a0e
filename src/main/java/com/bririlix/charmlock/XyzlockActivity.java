/*
 * Full-screen screen showing mainview, whose three image buttons open QuanTuActivity,
 * TailoringActivity with isIntent true, or SetViewActivity. onCreate deletes the files in the
 * CharmLockImage folder under the app's data directory. onStart and onResume call the app's
 * clearAllData, and onStart and onDestroy each start a CacheCleanupThread.
 */
package com.bririlix.charmlock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class XyzlockActivity extends BaseActivity{ 

	private MyApp app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String pom = getApplicationInfo().dataDir;
		File mCacheDir = new File(pom, "CharmLockImage");
		if(mCacheDir.exists()){
			// listFiles returns only the folder's direct entries, so only top-level files are
			// removed. A subfolder that still holds files is not removed, because File.delete
			// fails on a non-empty directory.
			File[] files =  mCacheDir.listFiles();
			for(int i=0;i<files.length;i++)
				files[i].delete();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setContentView(R.layout.mainview);
		// onResume uses app, which relies on onCreate having run first.
		app = (MyApp) getApplicationContext();
	}
	

	public void onClick(View view) {
		
		// Any view id other than the three buttons does nothing.
		switch(view.getId()) {
		
		case R.id.imageButtonQuantu:
				Intent intent2 = new Intent();			
				intent2.setClass(this, QuanTuActivity.class);
				startActivity(intent2);
			
		break;	
			
		case R.id.imageButtonXuanze:
				Intent intent = new Intent();			
				intent.setClass( this, TailoringActivity.class);
				intent.putExtra("isIntent", true);
				startActivity(intent);

			break;
		case R.id.imageButtonSetview:

			Intent intent3 = new Intent();			
			intent3.setClass( this, SetViewActivity.class);
			startActivity(intent3);	
			
		break;	
		
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Starts a cleanup pass at teardown as well as on each onStart.
		startCleanupTask();

	}

	private void startCleanupTask() {
		new CacheCleanupThread(XyzlockActivity.this).start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// clearAllData also runs in onStart, so returning to this screen clears the data twice.
		app.clearAllData();
		ActivityManager  activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo  memoryInfo =  new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		MobclickAgent.onResume(this);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		((MyApp) getApplicationContext()).clearAllData();
		startCleanupTask();
	}
}
