package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.bririlix.charmlock.UserFeedbackActivity;

/**
 * Stand-in for the Umeng feedback agent: there is no Umeng feedback service here, so opening it
 * opens the app's own feedback screen, which sends to the app's server.
 */
public final class c_2 {

    public static void a(Context context) {
        context.startActivity(new Intent(context, UserFeedbackActivity.class));
    }
}
