/*
 * Opens the system screen for choosing a new lock password; onLockSettingsOpened runs only after
 * startActivity returns normally. If starting the activity throws, for example because that
 * settings class is absent, uninstallApp is called instead.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class SetNewPasswordClickListener
  implements DialogInterface.OnClickListener
{
  final ListView01Activity activity;
  
  SetNewPasswordClickListener(ListView01Activity paramListView01Activity)
  {
    this.activity = paramListView01Activity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      Intent localIntent = new Intent();
      localIntent.setAction("android.app.action.SET_NEW_PASSWORD");
      localIntent.setClassName("com.android.settings", "com.android.settings.ChooseLockGeneric");
      this.activity.startActivity(localIntent);
      this.activity.onLockSettingsOpened();
    }
    catch (Exception localException)
    {
      this.activity.uninstallApp();
    }
  }
}
