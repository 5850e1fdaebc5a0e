package com.bririlix.charmlock;

import com.xyz.imageview.view.OnCropActionListener;

final class BackgroundSwitchListener implements OnCropActionListener
{
    final LockActivity2 activity;

    BackgroundSwitchListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onApply()
    {
        activity.bottomBar.setBackgroundResource(0x7f0200a5);
    }

    @Override
    public final void onCancel()
    {
        activity.bottomBar.setBackgroundResource(0x7f0200a4);
    }
}
