/*
 * Countdown callbacks for LockActivity2. When the count ends and isAdminActive is set, it closes
 * the lock screen, flags LockService2 as active and locks the device; a reset restarts the timer.
 */
package com.bririlix.charmlock;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.xyz.imageview.util.CountdownListener;

final class LockStateListener
  implements CountdownListener
{
  final LockActivity2 activity;
  
  LockStateListener(LockActivity2 paramLockActivity2)
  {
    this.activity = paramLockActivity2;
  }
  
  @Override
  public final void onFinished()
  {
    if (this.activity.isAdminActive)
    {
      this.activity.closeLockScreen();
      LockService2.serviceActive = true;
      this.activity.devicePolicy = ((DevicePolicyManager)this.activity.getSystemService("device_policy"));
      this.activity.adminComponent = new ComponentName(this.activity, LockScreen.class);
      // lockNow is called only if the LockScreen component is an active device admin; otherwise
      // the device is not locked.
      if (this.activity.devicePolicy.isAdminActive(this.activity.adminComponent)) {
        this.activity.devicePolicy.lockNow();
      }
    }
  }
  
  @Override
  public final void onReset()
  {
    this.activity.restartLockTimer();
  }
}
