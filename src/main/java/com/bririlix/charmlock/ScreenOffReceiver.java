/*
 * Each broadcast starts a new UnlockDelayTimer, which later calls updateClock on the activity;
 * several broadcasts start several timers.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver
  extends BroadcastReceiver
{
  final LockActivity2 activity;
  
  ScreenOffReceiver(LockActivity2 paramLockActivity2)
  {
    super();
    this.activity = paramLockActivity2;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    new UnlockDelayTimer(this).start();
  }
}
