/*
 * Handles clicks on a lock view. A click clears the entered sequence, hides the clock image and
 * shows a toast saying the password was cleared; a long click opens the password dialog.
 */
package com.bririlix.charmlock;

import android.view.View;

import com.xyz.imageview.view.ClickCallback;
import com.xyz.imageview.util.ThemeImageUtils;

final class LockCallback
    implements ClickCallback
{
    final LockActivity2 activity;

    LockCallback(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onClick()
    {
        activity.enteredSequence.clear();
        // This hides the image that the unlock progress callback shows for the current step.
        activity.clockView.setVisibility(View.INVISIBLE);
        ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.clearpassword)).show();
    }

    @Override
    public final void onLongClick()
    {
        activity.showPasswordDialog();
    }
}
