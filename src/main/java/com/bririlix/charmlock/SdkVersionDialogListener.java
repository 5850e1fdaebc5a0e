package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.os.Build;

final class SdkVersionDialogListener
  implements DialogInterface.OnClickListener
{
  final ListView01Activity activity;
  
  SdkVersionDialogListener(ListView01Activity paramListView01Activity)
  {
    this.activity = paramListView01Activity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    boolean bool;
    try
    {
      // Build.VERSION.SDK is a string. API 14 and up gets the reset dialog; a non-numeric value
      // counts as older and goes to uninstallApp.
      bool = Integer.valueOf(Build.VERSION.SDK).intValue() >= 14;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
      bool = false;
    }
    if (bool)
    {
      ListView01Activity.showOptionsDialog(this.activity);
      return;
    }
    this.activity.uninstallApp();
  }
}
