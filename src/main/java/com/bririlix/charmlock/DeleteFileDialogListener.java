/*
 * Dialog button handler that deletes the activity's themeFile and then finishes the activity,
 * whichever button was pressed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    final DownloadModeActivity activity;

    DeleteFileDialogListener(DownloadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.themeFile.delete();
        activity.finish();
    }
}
