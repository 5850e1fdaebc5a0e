package com.umeng.b;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent. There is no update server here, so a check always answers
 * status 1 (no update) to the listener i, through the handler g.
 */
public final class b {

    static c i;

    public static void a(Context context) {
    }

    public static void a() {
        new g().obtainMessage(1, new e()).sendToTarget();
    }

    public static void a(c listener) {
        i = listener;
    }
}
