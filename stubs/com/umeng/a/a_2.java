package com.umeng.a;

import android.content.Context;

/** Stand-in for the Umeng analytics agent under its short name: a() is onPause, b() is onResume. */
public final class a_2 {

    public static void a(Context context) {
        com.umeng.analytics.MobclickAgent.onPause(context);
    }

    public static void b(Context context) {
        com.umeng.analytics.MobclickAgent.onResume(context);
    }
}
