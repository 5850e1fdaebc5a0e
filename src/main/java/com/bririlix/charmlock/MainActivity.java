/*
 * Settings screen that manages the default home launcher. launcherHelper (AppInfoLoader) reports
 * and clears the default. showHomeDialog asks the user to set the default launcher, and
 * showLauncherChooser lists the other installed home activities so one can be remembered. The
 * remembered choice is stored in the "name" preferences as a package and class name, and onCreate
 * blanks it when no installed home activity matches it. onResume shows the status icon and, when
 * the screen was opened with the "isIntent" extra and the default is set, moves on to
 * SetSparePasswordActivity and closes.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.LauncherApp;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

	/**
	 * Set once from the "isIntent" extra in onCreate and read in onResume.
	 */
	private boolean fromIntent =false;
	private ConfigPrefs settings;
	private ImageView statusIcon;
	
	AppInfoLoader launcherHelper;
	SharedPreferences prefs;
	ComponentName defaultComponent;
	AlertDialog launcherDialog;
	

	private void showHomeDialog() {
       View customize = LayoutInflater.from(this).inflate(R.layout.defaultlauncherdialog, null);
		AlertDialog homeDialog = 
		 new AlertDialog.Builder(this).setView(customize).setPositiveButton(
				getResources().getString(R.string.setDefaultLauncher) ,
				new ChooseLauncherListener(MainActivity.this)).
				setNegativeButton(
						getResources().getString(R.string.cancel), 
				new EmptyMainClickListener(this)).create();
	     homeDialog.show();
	     homeDialog.setOnKeyListener(new BackKeyDismissListener(MainActivity.this, homeDialog));
	}
	/** 显示桌面应用列表 **/
	private void showLauncherChooser(Activity activity) {
		List<ResolveInfo> resolveInfoList;
		LauncherApp appItem;
		ArrayList<LauncherApp> launcherList = new ArrayList<LauncherApp>();
		launcherList.clear();
		// Index of the pre-checked row in itemsArray; row 0 is the fixed "launch every time" entry
		// placed before all launchers.
		int selection = 0;
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		PackageManager pm = activity.getPackageManager();
		resolveInfoList = pm.queryIntentActivities(launcherIntent,
				11);
		prefs = activity.getSharedPreferences("name", 0);
		String userSetLuncherPackage = prefs.getString("userSetLuncherPackage", "");
		String userSetLuncherName = prefs.getString("userSetLuncherName", "");
		for (int i = 0; i < resolveInfoList.size(); i++) {
			appItem = new LauncherApp();
			CharSequence label = resolveInfoList.get(i).loadLabel(pm);
			appItem.setLabel(label.toString());
			// Entries whose label equals this app's own name are skipped, so the app never lists
			// itself.
			if (label.equals(activity.getResources().getString(R.string.app_name))) {
				continue;
			}
			appItem.setClassName(resolveInfoList.get(i).activityInfo.name);
			appItem.setPackageName(resolveInfoList.get(i).activityInfo.packageName);
			if (userSetLuncherPackage.equals(appItem.getPackageName()) && userSetLuncherName.equals(appItem.getClassName())) {
				// Computed before the add, so it is the item's list position plus one for the
				// leading row: if the saved launcher is the third kept entry, size is 2 here and
				// selection becomes 3, matching itemsArray[3].
				selection = launcherList.size() + 1;
			}
			launcherList.add(appItem);

		}

		// One slot more than the number of launchers, for the fixed first row; with no other
		// launchers the chooser shows only that row.
		String[] itemsArray = new String[launcherList.size() + 1];
		itemsArray[0] = getResources().getString(R.string.launch_every_times);
		for (int i = 0; i < launcherList.size(); i++) {
			itemsArray[i+1] = launcherList.get(i).getLabel();
		}
		 launcherDialog =
	 new AlertDialog.Builder(activity).setTitle(R.string.select_les).
			setSingleChoiceItems(itemsArray , selection, new LauncherChoiceListener(this, launcherList)).show();
	}

	
	
	public void onClick(View view) {
		// Refreshed on every click so the field reflects the current default before any branch
		// runs.
		defaultComponent = launcherHelper.getDefaultComponent();
		switch (view.getId()) {
		case R.id.setChoiceHome:
            if (!launcherHelper.isDefaultSet()) {
            	showHomeDialog();
			}else {
				ThemeImageUtils.showToast(getApplicationContext(), getResources().getString(R.string.set_home)).show();
			}
			break;
		case R.id.setLuncher:
			showLauncherChooser(this);
			break;
		case R.id.close:
			if (!launcherHelper.isDefaultSet()) {
				ThemeImageUtils.showToast(getApplicationContext(), getResources().getString(R.string.not_exit_honer)).show();
				break;
			}else {
			// The state is read again after clearing; the success toast and hiding the icon happen
			// only if the default is really gone.
			launcherHelper.clearDefaultLauncher(this);
			// 清除成功后
			if (!launcherHelper.isDefaultSet()) {
				ThemeImageUtils.showToast(getApplicationContext(), getResources().getString(R.string.clear_success)).show();
				statusIcon.setVisibility(View.GONE);
			}
		  }
			break;
		default:
			break;
		}
	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		launcherHelper = new AppInfoLoader(getPackageManager());
		defaultComponent = launcherHelper.getDefaultComponent();
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		settings = ConfigPrefs.getInstance(getApplicationContext());
	    fromIntent = getIntent().getBooleanExtra("isIntent", false);
		boolean  isDialoiShow = getIntent().getBooleanExtra("isDialogShow", false);
		if (isDialoiShow) {
			showLauncherChooser(this);
		}else {
			boolean  isHomeDialogShow = getIntent().getBooleanExtra("isHomeDialogShow", false);
			if (isHomeDialogShow && !launcherHelper.isDefaultSet()) {
				showHomeDialog();
			}
		}
		
        // Same listing and self-exclusion as in showLauncherChooser, rebuilt here only to check
        // the remembered launcher.
        ArrayList<LauncherApp>launcherList = new ArrayList<LauncherApp>();
		prefs = getSharedPreferences("name", 0);
		String userSetLuncherPackage = prefs.getString("userSetLuncherPackage", "");
		String userSetLuncherName = prefs.getString("userSetLuncherName", "");
		LauncherApp launcherApp;
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(launcherIntent,
				11);

		for (int i = 0; i < resolveInfoList.size(); i++) {
			launcherApp = new LauncherApp();
			CharSequence label = resolveInfoList.get(i).loadLabel(pm);
			launcherApp.setLabel(label.toString());
			if (label.equals(getResources().getString(R.string.app_name))) {
				continue;
			}
			launcherApp.setClassName(resolveInfoList.get(i).activityInfo.name);
			launcherApp.setPackageName(resolveInfoList.get(i).activityInfo.packageName);
			
			launcherList.add(launcherApp);

		}
		boolean clean = false;
		for (int i = 0; i < launcherList.size(); i++) {
			String className =  launcherList.get(i).getClassName();
			String packageName = launcherList.get(i).getPackageName();
		    //当 发现当前保存的桌面的名字没有在桌面列表中的时候,说明当前记住的桌面被禁用了或者卸载了
			if (className.equals(userSetLuncherName) && packageName.equals(userSetLuncherPackage)) {
				// Moving i past the end stops the loop at the first match; clean then means the
				// saved launcher is still among the home activities.
				i = 2000;
				clean = true;
			}
		}
		// With no match, including when the list is empty, both saved names are blanked, so the
		// chooser pre-selects row 0 next time.
		if (!clean) {
			SharedPreferences.Editor edit = prefs.edit();
			
			 edit.putString("userSetLuncherPackage", "");
			   
			 edit.putString("userSetLuncherName", "");
		    	edit.commit();
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// U盟统计时长
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so coming back after the default changed updates the icon.
		if (launcherHelper.isDefaultSet()) {
			statusIcon.setVisibility(View.VISIBLE);
			// Writes "islocak" = "1" to ConfigPrefs whenever the default is found set; nothing
			// here writes it back when it is not.
			settings.putString("islocak", "1");
		} else {
			statusIcon.setVisibility(View.GONE);
		}
		
		ThemeImageUtils.isServiceRunning(this, "com.bririlix.charmlock.LockService");
		// U盟统计时长
		MobclickAgent.onResume(this);
		System.out.println("值="+fromIntent +"--"+launcherHelper.isDefaultSet());
		// Only when started with isIntent true: once the default is set, this screen forwards to
		// SetSparePasswordActivity and finishes, so back does not return here.
		if (fromIntent&&launcherHelper.isDefaultSet()) {
	    	startActivity(new Intent(this , SetSparePasswordActivity.class));
	    	finish();
	    }
	}

}
