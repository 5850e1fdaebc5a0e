/*
 * Countdown started by ScreenOffReceiver that refreshes the lock activity's clock when it ends.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

// Fires once after three seconds.
final class UnlockDelayTimer
  extends CountDownTimer
{
  final ScreenOffReceiver receiver;
  
  UnlockDelayTimer(ScreenOffReceiver paramScreenOffReceiver)
  {
    // Ticks come every 1000 ms, but onTick ignores them and only the end matters.
    super(3000L, 1000L);
    this.receiver = paramScreenOffReceiver;
  }
  
  @Override
  public final void onFinish()
  {
    this.receiver.activity.updateClock();
  }
  
  @Override
  public final void onTick(long paramLong) {}
}
