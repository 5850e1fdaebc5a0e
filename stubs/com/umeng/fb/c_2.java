package com.umeng.fb;

import android.content.Context;

/** Stand-in for the Umeng feedback agent: there is no feedback service here, so opening it does nothing. */
public final class c_2 {

    public static void a(Context context) {
    }
}
