/*
 * Shows a text built from the lockScreen string array and a button for this app's LockScreen
 * device admin component: red with one label while it is an active admin, green with another when
 * not. Tapping the button while it is inactive opens the system activation screen. When that
 * returns OK, a dialog offers lock time choices with the stored one preselected. The button state
 * is refreshed on create, after each admin request and on resume.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyButton;

public class SetLockScreenTimeActivity extends FeatureSetActivity {
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;

    private TextView titleView;
    private TextView descriptionView;
    private MyButton adminButton;
    private Button shieldButton;
    /**
     * Each lockScreen string is followed by a newline, so two strings show as two lines with a
     * trailing break; adminButton must be bound before refreshAdminState runs.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.textdemo);
        descriptionView = (TextView) findViewById(R.id.info);
        shieldButton = (Button) findViewById(R.id.toolSheZhi);
        adminButton = (MyButton) findViewById(R.id.toolSLL);
        titleView.setText(getResources().getString(R.string.commonText_haveClosed2));

        String descriptionStrings[] = getResources().getStringArray(
                R.array.lockScreen);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < descriptionStrings.length; i++) {
            sb.append(descriptionStrings[i]);
            sb.append( "\n");
        }

        descriptionView.setText(sb);
        refreshAdminState();
    }
    /**
     * Looks up the policy manager and component again, then sets the button text and background
     * from whether the component is an active admin.
     */
    private void refreshAdminState() {
        devicePolicyManager = (DevicePolicyManager) getSystemService( Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, LockScreen.class);
        if (devicePolicyManager.isAdminActive(adminComponent)) {
            adminButton.setText(getResources().getString(R.string.commonText_replyLockIScreen1));
            adminButton.setBackgroundResource(R.drawable.bg_red_long);
        } else {
            adminButton.setText(getResources().getString(R.string.commonText_openLockIScreen));
            adminButton.setBackgroundResource(R.drawable.bg_green_long);
        }
    }

    /**
     * Only an OK result for the admin request, code 1, opens the lock time dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    final String itemText[] = getResources().getStringArray( R.array.setItem);
                    preferences = getSharedPreferences(
                            "lockTimeFile", MODE_PRIVATE);
                    // The stored value picks the preselected row: 10000, 20000, 30000 and 60000
                    // give rows 0 to 3, and any other value, or none stored, gives row 0.
                    int cruent = preferences.getInt(
                            "lockTimeKey", 10000);
                    int b = 0;
                    switch (cruent) {

                        case 10000:
                            b = 0;
                            break;
                        case 20000:
                            b = 1;
                            break;
                        case 30000:
                            b = 2;
                            break;
                        case 60000:
                            b = 3;
                            break;
                    }
                    // The dialog is kept in timeDialog; choices go to LockTimeChoiceListener,
                    // which gets this activity.
                    timeDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.commonText_lockType)
                            .setSingleChoiceItems(itemText, b,
                                    new LockTimeChoiceListener(this))
                                    .show();

                    refreshAdminState();
                    break;
                default:
                    break;
            }
        }
    }
    SharedPreferences preferences;
    AlertDialog timeDialog;

    public void onClick(View v) {
        Intent i;

        switch (v.getId()) {
            case R.id.finishBtn:
                this.finish();

                break;

            // 功能键
            case R.id.toolSheZhi:
                i = new Intent(this, ShieldHomeActivity.class);
                startActivity(i);
                break;

            // 功能键
            case R.id.toolSLL:
                // The system activation screen is started with request 1 only while the component
                // is not yet an admin; otherwise a toast says it is already active.
                if (!devicePolicyManager.isAdminActive(adminComponent)) {
                    Intent mintent = new Intent(
                            "android.app.action.ADD_DEVICE_ADMIN");
                    mintent.putExtra("android.app.extra.DEVICE_ADMIN",
                            adminComponent);
                    startActivityForResult(mintent, 1);

                } else {
                    ThemeImageUtils
                            .showToast(
                                    getApplicationContext(),
                                    getResources()
                                            .getString(
                                                    R.string.commonText_youHaveActivatedLockScreenPermissions))
                            .show();
                }
                // This runs before the user answers the system screen, so the button changes only
                // later, through onActivityResult or onResume.
                refreshAdminState();
                break;
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shield_main);
        devicePolicyManager = (DevicePolicyManager) getSystemService( Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, LockScreen.class);
        initViews();
    }
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);//友盟数据统计分析-停止一个页面的log接口
    }

   public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);//友盟数据统计分析-启动一个页面的log接口
        // Refreshing on resume picks up an admin state changed outside this activity, such as in
        // system settings.
        refreshAdminState();
    }
}
