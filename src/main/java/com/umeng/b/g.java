/*
 * Relays each handled message's what code and obj, cast to e, to b.i, but only when b.i is
 * non-null.
 */
package com.umeng.b;

import android.os.Handler;
import android.os.Message;

final class g extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (b.i != null) {
            b.i.a(msg.what, (e) msg.obj);
        }
    }
}
