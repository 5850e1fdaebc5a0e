/*
 * Dialog click handler that calls uninstallApp on the activity for any button; which button was
 * pressed is not looked at.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnClickListener
{
  final ListView01Activity activity;
  
  DialogCancelListener(ListView01Activity paramListView01Activity)
  {
    this.activity = paramListView01Activity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.uninstallApp();
  }
}
