package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics agent: no analytics service is reached, so it records nothing. */
public final class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
