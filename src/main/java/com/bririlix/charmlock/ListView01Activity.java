/*
 * Settings screen with two lists: a settings list from R.array.smallSettings with
 * SettingsItemClickListener, and a main menu from R.array.settings with MainMenuClickListener. The
 * options menu's uninstall item opens showConfirmDialog; uninstallApp drops this app's
 * device-admin rights when active and then opens the system uninstall prompt for the package.
 * onLockSettingsOpened sets uninstallPending, and the next onResume runs uninstallApp and clears
 * the flag. Each onStart calls ThemeImageUtils.restartLockServiceIfNeeded.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import com.xyz.imageview.util.LabelAdapter;
import com.xyz.imageview.util.ListItemAdapter;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.CompleteListView;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ListView01Activity extends BaseActivity {
	/**
	 * Screen width over an 800-pixel baseline, e.g. 1.35 on a 1080-pixel-wide screen.
	 */
	private float scale;
	private String [] menuItems ;
	private LabelAdapter adapter ;
	private CompleteListView listView ;
	private  int screenWidth ;
	int count = 0 ;
	boolean active = true;
	/**
	 * The first entry records whether the lock service was running when the screen was created.
	 */
	private ArrayList flags = new ArrayList<Boolean>();
	FileInputStream keyInputStream = null;
	ObjectInputStream objectInput = null ;
	String keysFileName ="keys.dat";
	String imageFileName = "image.dat";
	private DevicePolicyManager devicePolicyManager;
	private ComponentName adminComponent;
	/**
	 * Set by onLockSettingsOpened and consumed by the next onResume.
	 */
	boolean  uninstallPending;
	/**
	 * Private preferences file "account", opened in onCreate.
	 */
	SharedPreferences accountPrefs ;
	
	final void uninstallApp(){  
		devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		 adminComponent = new ComponentName(ListView01Activity.this,
		                   LockScreen.class);
		 
		
		 // An app with an active device admin cannot be uninstalled, so the admin is removed
		 // before the delete request.
		 if (devicePolicyManager.isAdminActive(adminComponent)){
		    devicePolicyManager.removeActiveAdmin(adminComponent);
		 }
		 
		
		Uri uri = Uri.parse("package:com.bririlix.charmlock");
		
		// ACTION_DELETE shows the system's uninstall confirmation for this package; the user still
		// has to confirm it.
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		startActivity(intent);
		
	}
	
	/**
	 * The system lock settings were opened from the uninstall flow; uninstall follows on the next
	 * resume, once the user is back.
	 */
	final void onLockSettingsOpened() {
		uninstallPending = true;
	}
	
	/**
	 * Opens a mail app addressed to the service mailbox.
	 */
	final void sendEmail() {
		// ACTION_SENDTO with a mailto: URI targets mail apps only; if none is installed,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + getResources().getString(R.string.service_e_mail)));
		startActivity(intent);
	}
	
	// 确定/取消两个按钮的提示框
	static void showConfirmDialog(ListView01Activity activity) {
		// Confirm goes to SdkVersionDialogListener; cancel has no listener, so it only dismisses.
		new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.prompt))
		.setMessage(activity.getResources().getString(R.string.is_uninstall))
		.setPositiveButton(activity.getResources().getString(R.string.okString), new SdkVersionDialogListener(activity))
		.setNeutralButton(activity.getResources().getString(R.string.cancelString), null).create().show();
	}
	
	// 三个按钮的提示框
	static void showOptionsDialog(ListView01Activity activity) {
		// OK goes to SetNewPasswordClickListener, the neutral button to DialogCancelListener, and
		// give up only dismisses.
		new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.prompt))
		.setMessage(activity.getResources().getString(R.string.restoration_system_lock))
		.setPositiveButton(activity.getResources().getString(R.string.okString), new SetNewPasswordClickListener(activity))
		.setNeutralButton(activity.getResources().getString(R.string.next2), new DialogCancelListener(activity))
		.setNegativeButton(activity.getResources().getString(R.string.give_up), null).create().show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout_layout);
		
		// 取得屏幕的分辨 
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		// For example, 1080 px wide gives a scale of 1.35.
		this.scale =   screenWidth / 800f ;
		flags.add(ThemeImageUtils.isServiceRunning(this, getResources().getString(R.string.service_name)));
		
		listView = (CompleteListView) findViewById(R.id.settingsListView);
		accountPrefs = getSharedPreferences("account", Activity.MODE_PRIVATE);
		
		menuItems = getResources().getStringArray(R.array.settings);
		String smallStrings [] = getResources().getStringArray(R.array.smallSettings);
		HashMap propertyDisableInformation = new HashMap();
		// Key 0 carries whether the lock service is running; keys 1 and 2 are null. The adapter
		// receives one entry per row index.
		propertyDisableInformation.put(0,ThemeImageUtils.isServiceRunning(this, getResources().getString(R.string.service_name)));
		propertyDisableInformation.put(1,null);
		propertyDisableInformation.put(2,null);
		ListItemAdapter listAdapter = new ListItemAdapter(this, smallStrings, propertyDisableInformation);
		
		listView.setAdapter(listAdapter);
		SettingsItemClickListener settingsItemClickListener = new SettingsItemClickListener(this);
		listView.setOnItemClickListener(settingsItemClickListener);
		
		
		CompleteListView menu = (CompleteListView) this.findViewById(R.id.settingsMainMenuListView);
		adapter = new LabelAdapter(this, menuItems);
		menu.setAdapter(adapter);
		MainMenuClickListener mainMenuClickListener = new MainMenuClickListener(this);
		menu.setOnItemClickListener(mainMenuClickListener);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The string resource id doubles as the menu item id, which onOptionsItemSelected matches.
		menu.add(0, R.string.uninstall, 0, R.string.uninstall);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The menu's uninstall starts the uninstall flow: showConfirmDialog, then the system lock
	 * chooser or uninstallApp.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.string.uninstall) {
			showConfirmDialog(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onPause() {
		super.onPause();
		 com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	public void onResume() {
		super.onResume();
		 com.umeng.analytics.MobclickAgent.onResume(this);
	
		// Runs only after onLockSettingsOpened; clearing the flag stops later resumes from
		// starting the uninstall again.
		if (uninstallPending) {
			uninstallApp();
			uninstallPending= false ;
		}
	
	}
	protected void onStart() {
		super.onStart();
		// Runs on every start, including returns from other screens.
		ThemeImageUtils.restartLockServiceIfNeeded(this);
	}
	

}
