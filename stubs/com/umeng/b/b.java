package com.umeng.b;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent. There is no update server here, so a check answers status
 * 1 (no update) to the listener i, through the handler g, unless a test has set offered: then it
 * answers status 0 with that update.
 */
public final class b {

    static c i;

    /** The update a check offers; only a test sets it. */
    public static e offered;

    public static void a(Context context) {
    }

    public static void a() {
        new g().obtainMessage(offered == null ? 1 : 0, offered == null ? new e() : offered).sendToTarget();
    }

    public static void a(c listener) {
        i = listener;
    }
}
