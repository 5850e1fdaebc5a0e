package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver
  extends BroadcastReceiver
{
  final LauncherBaseActivity activity;
  
  FinishActivityReceiver(LauncherBaseActivity paramLauncherBaseActivity)
  {
    super();
    this.activity = paramLauncherBaseActivity;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Any broadcast received finishes hostActivity. The intent contents are not looked at.
    this.activity.hostActivity.finish();
  }
}
