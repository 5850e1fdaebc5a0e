/*
 * Receiver that holds a LockActivity2. Its onReceive only prints a log line and reads neither the
 * intent nor the fields.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeKeyReceiver
  extends BroadcastReceiver
{
  final LockActivity2 activity;
  final String reasonKey = "reason";
  final String homeKeyValue = "homekey";
  
  HomeKeyReceiver(LockActivity2 paramLockActivity2)
  {
    super();
    this.activity = paramLockActivity2;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    System.out.println("home键点击");
  }
}
