/*
 * Serves as a screen-less activity that, on each resume, decides where to send the user and then
 * finishes itself. A request flagged isChooseCharmLock only restarts the lock service. When MyApp
 * reports the app locked, the user goes to LockActivity2. Shortly after boot with a saved lock, it
 * starts LockService and the lock screen, sometimes behind a home intent. Otherwise it opens the
 * launcher saved in the "name" preferences and falls back to MainActivity. Every path then
 * finishes, sends the com.kg.LauncherBaseActivity.broadcast broadcast and clears the locked flag
 * on the shared MyApp.
 */
package com.bririlix.charmlock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import com.xyz.imageview.util.AppStateUtils;
import com.xyz.imageview.util.ThemeImageUtils;

public class SetLunchActivity2 extends LauncherBaseActivity {

	private SharedPreferences launcherPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		System.out.println("创建222222222222");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("关闭222222222");

	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("启动222222222222");
		com.umeng.analytics.MobclickAgent.onResume(this);
		final MyApp app = (MyApp) this.getApplicationContext();
		System.out.println("---"+app.isLocked());
		// This extra is set when the caller only wants the lock service restarted; no screen is
		// opened on that path.
		boolean isChooseCharmLock = this.getIntent().getBooleanExtra("isChooseCharmLock", false);
		if(isChooseCharmLock){
			System.out.println("这里");
			ThemeImageUtils.restartLockServiceIfNeeded(this);
		}else {
			if (app.isLocked()) {
				
				SharedPreferences pref1 = getSharedPreferences("account", Context.MODE_PRIVATE);
				boolean isEnable = pref1.getBoolean("IsEnablePassword", true);
				System.out.println("是否启用密码="+isEnable);
				
				// When password protection is off, the app is marked ready at once. The "account"
				// flag defaults to true here, so an unset flag counts as enabled and ready stays
				// false.
				app.setReady(!isEnable);
				Intent passwordCheckIntent = new Intent(this, LockActivity2.class);
				passwordCheckIntent.putExtra("isStart", true);	
				this.startActivity(passwordCheckIntent);
				System.out.println("跳转");
			}
			// shortly after boot, with a saved lock, start the lock screen
			else if (ThemeImageUtils.isLockRunning(this) && !app.isVisible() && SystemClock.uptimeMillis()<120*1000 && !AppStateUtils.isAppRunning(this,(String) this.getResources().getString(R.string.app_name)) && ThemeImageUtils.hasSavedData(this)) {
				// The SDK string is parsed as a number; for example "19" gives 19 ≥ 14 and sets
				// the flag. An unparsable string is caught and leaves the flag false, so only the
				// lock screen is started.
				boolean shouldGoHome = false;
			
			    try {
			        if (Integer.valueOf (Build.VERSION.SDK) >= 14){
			        	shouldGoHome   = true; } }
			    catch (NumberFormatException e) { e.printStackTrace();}
			    
			    Intent goHome = null;
				// When a home intent is built, it and the lock screen go to a single
				// startActivities call with the lock screen last, so the lock screen is placed
				// above home.
				if(shouldGoHome){
					goHome = ThemeImageUtils.buildHomeIntent(this);
					goHome.putExtra("isIntent", false);
					app.markDismissed();
				}
				Intent serviceIntent = new Intent(this, LockService.class);
				serviceIntent.putExtra("isboot", false);
				this.startService(serviceIntent);
				Intent passwordCheckIntent = new Intent(this, LockActivity2.class);
				passwordCheckIntent.putExtra("isStart", true);
				passwordCheckIntent.putExtra("isStartService", true);
				if (goHome != null) {
					this.startActivities(new Intent[] { goHome, passwordCheckIntent });
				} else {
					System.out.println("是我跳转的");
					this.startActivity(passwordCheckIntent);
				}
				// Marking the lock visible keeps later resumes out of this branch while it is
				// shown, because its condition requires !app.isVisible(); ready is false until the
				// lock is passed.
				app.setVisible(true);
				app.setReady(false);
				ThemeImageUtils.saveRunningState(this, true);
				ThemeImageUtils.restartLockServiceIfNeeded(this);
			}
			else {
			
				boolean isIntent = this.getIntent().getBooleanExtra("isIntent", true);
				System.out.println("跳转吗="+isIntent);
				launcherPrefs = this.getSharedPreferences("name", Context.MODE_PRIVATE);
				ThemeImageUtils.saveCurrentLauncher(this, true);
				
				// These two keys hold the launcher the user chose. When nothing is saved, the
				// component built below cannot be resolved, and the exception is handled by the
				// catch.
				String pkName = launcherPrefs.getString("userSetLuncherPackage", "");
				String clsName = launcherPrefs.getString("userSetLuncherName", ""); 
				
				try {
					ComponentName cns = new ComponentName(pkName, clsName);
					Intent intent =new Intent();
					intent.putExtra("isDialogShow", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setAction(Intent.ACTION_MAIN);
					// setFlags replaces the NEW_TASK flag set above, so the intent carries
					// NEW_TASK plus RESET_TASK_IF_NEEDED; setComponent makes it explicit, so the
					// saved launcher starts without a chooser.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.setComponent(cns);
					if(ThemeImageUtils.isLauncherInForeground(this)){startActivityForResult(intent, 0);}else{startActivity(intent);}
					// Keeps this activity's component enabled after the handoff; the fallback path
					// does the same.
					getPackageManager().setComponentEnabledSetting(
							new ComponentName(SetLunchActivity2.class.getPackage()
									.getName(), SetLunchActivity2.class.getName()),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
				}catch(Exception e){
					
					// Any failure in the try, such as an unresolvable saved launcher, opens
					// MainActivity with the dialog flag and sends the
					// com.kg.exit.broadcast.BaseMainActivity broadcast with isIntent true.
					e.printStackTrace();
					Intent intent =new Intent();
					intent.setClass(this, MainActivity.class);
					intent.putExtra("isDialogShow", true);
					startActivity(intent);
					Intent intent22 = new Intent();
					intent22.setAction("com.kg.exit.broadcast.BaseMainActivity");
					intent22.putExtra("isIntent", true);
					this.sendBroadcast(intent22);
					getPackageManager().setComponentEnabledSetting(
							new ComponentName(SetLunchActivity2.class.getPackage()
									.getName(), SetLunchActivity2.class.getName()),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
				}
				ThemeImageUtils.restartLockServiceIfNeeded(this);

			}
		}
		// These steps run on every branch. Finishing keeps this activity out of the back stack,
		// and the locked flag is cleared only after the decision above has read it.
		this.finish();
		Intent i33 = new Intent();
		i33 .setAction("com.kg.LauncherBaseActivity.broadcast");
		this.sendBroadcast(i33);
		
		app.setLocked(false);
	}
}
