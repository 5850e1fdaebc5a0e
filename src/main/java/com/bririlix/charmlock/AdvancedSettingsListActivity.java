/*
 * Builds the advanced settings screen from four CompleteListView lists, each backed by a
 * ListItemAdapter whose row states come from the "account" preferences, the lock-time preferences,
 * the device admin status and the stored password. Clicks on each list go to a separate listener
 * object built with this activity, and the two lock-time spinners get their listeners through the
 * bind methods. onCreate sets the first states, and onResume reads the same sources again each
 * time the screen returns, so changes made on other screens show up. onActivityResult for request
 * code 1 refreshes only the admin row.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ListItemAdapter;
import com.xyz.imageview.view.CompleteListView;
import com.xyz.imageview.view.MyEditText;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public class AdvancedSettingsListActivity extends BaseTopActivity {

    private float screenScale;

    private int screenWidth;

    /**
     * Replaced by isAdminActive and showAdminDialog on each call, so onActivityResult can reuse it
     * right after calling isAdminActive.
     */
    DevicePolicyManager devicePolicy;

    ComponentName adminComponent;

    /**
     * The "account" preferences file, fetched again in onResume.
     */
    SharedPreferences prefs;

    /**
     * The "account" preferences, as StatusBarToggleListener uses them.
     */
    SharedPreferences accountPrefs;

    MyEditText passwordEdit;

    ConfigPrefs settings;

    private CompleteListView mainList;

    private CompleteListView statusBarList;

    private CompleteListView adminList;

    private CompleteListView passwordList;

    View view;

    ListItemAdapter mainAdapter;

    ListItemAdapter statusBarAdapter;

    ListItemAdapter adminAdapter;

    ListItemAdapter passwordAdapter;

    int unusedCount = 0;

    private FileInputStream keysInput = null;

    private ObjectInputStream imageInput = null;

    private String keysFileName = "keys.dat";

    private String imageFileName = "image.dat";

    boolean enabledFlag = true;

    /**
     * Maps the stored lockTimeKey2 milliseconds to a spinner position: 5000 gives 1 and 10000
     * gives 2; a missing key, read as 0, or any other value gives 0.
     */
    final int getLockTime2Index() {
        int i = 0;
        switch (getSharedPreferences("lockTimeFile", 0).getInt(
                "lockTimeKey2",
                0)) {
            case 5000:
                i = 1;
                break;
            case 10000:
                i = 2;
                break;
            default:
                break;
        }
        return i;
    }

    /**
     * Maps lockTimeKey to a spinner position: 10000 gives 0 and is also the default when the key
     * is missing; 20000 gives 1, 30000 gives 2 and 60000 gives 3. Any other value, for example
     * 45000, falls back to 1 rather than 0.
     */
    final int getLockTimeIndex() {
        int i = 0;
        switch (getSharedPreferences("lockTimeFile", 0).getInt(
                "lockTimeKey",
                10000)) {
            case 10000:
                break;
            case 20000:
                i = 1;
                break;
            case 30000:
                i = 2;
                break;
            case 60000:
                i = 3;
                break;
            default:
                i = 1;
                break;
        }
        return i;
    }

    final boolean isAdminActive() {
        // Creates the policy manager and admin component again on each call and stores them in the
        // fields as a side effect, which later code reads.
        devicePolicy = (DevicePolicyManager) getSystemService("device_policy");
        adminComponent = new ComponentName(this, LockScreen.class);
        return devicePolicy.isAdminActive(adminComponent);
    }

    public final void showAdminDialog() {
        devicePolicy = (DevicePolicyManager) getSystemService("device_policy");
        adminComponent = new ComponentName(this, LockScreen.class);
        // Picks one of two dialogs by the current admin state: an enable prompt when admin is
        // inactive and a disable prompt when it is active. Both cancel buttons only dismiss the
        // dialog.
        if (!devicePolicy.isAdminActive(adminComponent)) {
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.simple_account_title))
                    .setMessage(getResources().getString(R.string.enable_device_admin_dialog_message)).setPositiveButton(getResources().getString(R.string.default_enable_label), new EnableAdminListener(this))
                    .setNeutralButton(R.string.default_cancel_button, null).create().show();
        } else {
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.simple_account_title))
                    .setMessage(getResources().getString(R.string.device_admin_disable_message))
                    .setPositiveButton(getResources().getString(R.string.default_enable_label), new DeviceAdminRemoveClickListener(this))
                    .setNeutralButton(getResources().getString(R.string.default_cancel_button), null).create().show();
        }
    }

    /**
     * Each bind call creates a new listener around this activity, so calling it twice on one
     * spinner replaces the earlier listener.
     */
    public final void bindLockTimeSpinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(new LockTimeSelectedListener(this));
    }

    public final void bindLockTime2Spinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(new SecondaryLockTimeSelectedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only a RESULT_OK result is handled; otherwise the row stays as it was until onResume
        // refreshes it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // isAdminActive refreshes devicePolicy and adminComponent, so the check below
                    // uses the current objects. Grey marks the row while admin is off, and 0
                    // clears it.
                    adminAdapter.setItemChecked(0, isAdminActive());
                    adminAdapter.notifyDataSetChanged();
                    if (!devicePolicy.isAdminActive(adminComponent)) {
                        adminAdapter.setHighlightColor(Color.GRAY);
                        break;
                    }
                    adminAdapter.setHighlightColor(0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = Color.GRAY;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Width relative to an 800-pixel reference; for example, 480 pixels gives 0.6.
        screenScale = (screenWidth / 800.0F);
        mainList = ((CompleteListView) findViewById(R.id.MainListView));
        statusBarList = (CompleteListView) findViewById(R.id.other);
        adminList = (CompleteListView) findViewById(R.id.status);
        passwordList = (CompleteListView) findViewById(R.id.full);
        // Each list gets its own click listener holding this activity. mainList's listener is
        // attached at the end of onCreate, after its adapter is set.
        statusBarList.setOnItemClickListener(new AdvancedSettingsClickListener(this));
        adminList.setOnItemClickListener(new AdminItemClickListener(this));
        passwordList.setOnItemClickListener(new AdvancedSettingsItemClickListener(this));
        prefs = getSharedPreferences("account", 0);
        devicePolicy = (DevicePolicyManager) getSystemService("device_policy");
        adminComponent = new ComponentName(this, LockScreen.class);
        String[] items = getResources().getStringArray(R.array.settings_status_listitem);
        HashMap<Integer, Object> checkedStates = new HashMap<Integer, Object>();
        // Status-bar rows: row 0 reads isHideStatusBar (default true), and row 1 reads
        // isStatusBarDown (default false).
        checkedStates.put(Integer.valueOf(0),
                Boolean.valueOf(prefs.getBoolean("isHideStatusBar", true)));
        checkedStates.put(Integer.valueOf(1),
                Boolean.valueOf(prefs.getBoolean("isStatusBarDown", false)));
        // colors[1] becomes Color.GRAY when status bar hiding is off and 0 when it is on;
        // colors[0] stays 0.
        if (!prefs.getBoolean("isHideStatusBar", true)) {
            i = Color.GRAY;
        } else {
            i = 0;
        }
        int[] colors = new int[2];
        colors[1] = i;
        statusBarAdapter = new ListItemAdapter(this, items,
                checkedStates);
        statusBarAdapter.setColors(colors);
        statusBarList.setAdapter(statusBarAdapter);
        items = getResources().getStringArray(R.array.settings_other_listitem);
        checkedStates = new HashMap<Integer, Object>();
        // Admin rows: row 0 holds the admin state, while rows 1 and 2 are the lock-time spinner
        // rows and carry null instead of a Boolean.
        checkedStates.put(Integer.valueOf(0),
                Boolean.valueOf(this.devicePolicy.isAdminActive(adminComponent)));
        checkedStates.put(Integer.valueOf(1), null);
        checkedStates.put(Integer.valueOf(2), null);
        // Rows: {has spinner, entries array, label string, selected index}
        Integer[][] options = {
                {0, 0, 0, 0},
                {1, R.array.timeArray, R.string.lock_screen_time3, getLockTimeIndex()},
                {1, R.array.start_lock_timeArray, R.string.lock_screen_time2, getLockTime2Index()}};
        // Same grey-or-0 rule as the status-bar colors, here keyed on whether device admin is
        // active.
        if (!isAdminActive()) i = Color.GRAY;
        else i = 0;
        colors = new int[3];
        colors[1] = i;
        System.out.println("--" + i);
        adminAdapter = new ListItemAdapter(this, items, checkedStates);
        adminAdapter.setColors(colors);
        adminAdapter.setOptions(options);
        adminList.setAdapter(adminAdapter);
        items = getResources().getStringArray(R.array.settings_general_listitem);
        checkedStates = new HashMap<Integer, Object>();
        // Password rows: row 0 reads IsEnablePassword (default true). Row 1 starts false, and
        // onResume sets it from whether a password is stored.
        checkedStates.put(Integer.valueOf(0),
                Boolean.valueOf(prefs.getBoolean("IsEnablePassword", true)));
        checkedStates.put(Integer.valueOf(1), Boolean.valueOf(false));
        if (!prefs.getBoolean("IsEnablePassword", true)) {
            i = Color.GRAY;
        } else {
            i = 0;
        }
        colors = new int[2];
        colors[1] = i;
        passwordAdapter = new ListItemAdapter(this, items,
                checkedStates);
        passwordAdapter.setColors(colors);
        passwordList.setAdapter(passwordAdapter);
        items = getResources().getStringArray(R.array.settings_setting_listitem);
        checkedStates = new HashMap<Integer, Object>();
        // Main rows: row 0 starts false and is set in onResume from AppInfoLoader.isDefaultSet,
        // row 1 holds null, and row 2 reads mx_doudle_home (default false).
        checkedStates.put(Integer.valueOf(0), false);
        checkedStates.put(Integer.valueOf(1), null);
        checkedStates.put(Integer.valueOf(2), Boolean.valueOf(prefs.getBoolean("mx_doudle_home", false)));
        mainAdapter = new ListItemAdapter(this, items,
                checkedStates);
        mainList.setAdapter(mainAdapter);
        mainList.setOnItemClickListener(new MainItemClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every state that other screens or system dialogs can change while this screen
        // is hidden, starting with the admin check.
        adminAdapter.setItemChecked(0, isAdminActive());
        adminAdapter.notifyDataSetChanged();
        // Fetched again so the highlight colors below reflect values written elsewhere since
        // onCreate.
        prefs = getSharedPreferences("account", 0);
        if (!prefs.getBoolean("isHideStatusBar", true)) {
            statusBarAdapter.setHighlightColor(Color.GRAY);
        } else {
            statusBarAdapter.setHighlightColor(0);
        }
        if (!prefs.getBoolean("IsEnablePassword", true)) {
            passwordAdapter.setHighlightColor(Color.GRAY);
        } else {
            passwordAdapter.setHighlightColor(0);
        }
        settings = ConfigPrefs.getInstance(this);
        // Row 1 shows as checked whenever a non-empty password is stored under
        // ConfigPrefs.defaultValue.
        if (!settings.getString(ConfigPrefs.defaultValue, "").equals("")) {
            passwordAdapter.setItemChecked(1, true);
        } else {
            passwordAdapter.setItemChecked(1, false);
        }
        AppInfoLoader appInfoLoader = new AppInfoLoader(this.getPackageManager());
        this.mainAdapter.setItemChecked(0, appInfoLoader.isDefaultSet());
        this.mainAdapter.notifyDataSetChanged();
        MobclickAgent.onResume(this);
        // Applies the same grey-or-0 rule used in onCreate and onActivityResult again, after the
        // analytics call.
        if (!isAdminActive()) {
            this.adminAdapter.setHighlightColor(Color.GRAY);
        } else {
            this.adminAdapter.setHighlightColor(0);
        }
    }

}
