/*
 * On API 14 or newer the click opens the activity's options dialog; on older or unreadable
 * versions it calls uninstallApp.
 */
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
    boolean atLeastApi14;
    try
    {
      // Build.VERSION.SDK is a string: "10" gives false, and text that is not a number is treated
      // as below 14.
      atLeastApi14 = Integer.valueOf(Build.VERSION.SDK).intValue() >= 14;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
      atLeastApi14 = false;
    }
    if (atLeastApi14)
    {
      ListView01Activity.showOptionsDialog(this.activity);
      return;
    }
    this.activity.uninstallApp();
  }
}
