/*
 * Dialog button handler that opens LoginActivity with the boolean extra isBack set to true,
 * whichever button was pressed. It does not finish the current activity.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final DownloadModeActivity activity;

    LoginRedirectListener(DownloadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra("isBack", true);
        activity.startActivity(i);
    }
}
