package com.bririlix.charmlock;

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
        activity.gallery.clear();
        activity.clockView.setVisibility(4);
        ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(0x7f0c0023)).show();
    }

    @Override
    public final void onLongClick()
    {
        activity.showPasswordDialog();
    }
}
