/*
 * When its countdown finishes, it closes the lock screen and locks the device through device
 * policy, but only while the activity holds admin rights. Otherwise it does nothing, and a reset
 * is ignored.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.CountdownListener;

final class DeviceAdminLockListener
    implements CountdownListener
{
    final LockActivity3 activity;

    DeviceAdminLockListener(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onFinished()
    {
        if(activity.isAdminActive)
        {
            activity.closeLockScreen();
            // The static flag is set before lockNow, so it already reads true when the device
            // locks.
            LockService2.screenLockedByApp = true;
            activity.devicePolicy.lockNow();
        }
    }

    @Override
    public final void onReset()
    {
    }
}
