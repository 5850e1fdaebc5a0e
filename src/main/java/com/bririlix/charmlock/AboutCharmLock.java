/*
 * Shows the app's about screen with the installed version name from the package manager, and
 * reports each pause and resume of the screen to the Umeng analytics agent.
 */
package com.bririlix.charmlock;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class AboutCharmLock extends BaseTopActivity {
    private String getVersionName() {
        // Returned only when the package manager cannot find this package; otherwise the installed
        // versionName replaces it.
        String version = "1.0.0";
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_charmlock);
        TextView versionName = (TextView) findViewById(R.id.version_name);
        versionName.setText(getVersionName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
