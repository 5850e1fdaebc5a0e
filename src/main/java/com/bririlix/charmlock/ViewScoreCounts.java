/*
 * Dialog click listener that hands the confirm click back to DownloadModeActivity, which starts
 * rating through openEvaluate.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

/**
 * Confirm button of the score rules dialog on the theme detail screen: goes on to rate the theme,
 * the same way as the evaluate buttons (login prompt first when no account is stored).
 */
final class ViewScoreCounts implements DialogInterface.OnClickListener {
    final DownloadModeActivity activity;

    ViewScoreCounts(DownloadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, and themeId is read when the click happens, not when this listener is
        // made.
        activity.openEvaluate(activity.themeId);
    }
}
