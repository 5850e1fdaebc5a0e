/*
 * Swaps the bottom bar's background while a press is held. A press sets the pressed drawable and a
 * release sets the normal one, so each press needs a matching release to restore the look.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.view.PressListener;

final class BackgroundSwitchListener implements PressListener
{
    final LockActivity2 activity;

    BackgroundSwitchListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onPress()
    {
        activity.bottomBar.setBackgroundResource(R.drawable.lock_background2);
    }

    @Override
    public final void onRelease()
    {
        activity.bottomBar.setBackgroundResource(R.drawable.lock_background);
    }
}
