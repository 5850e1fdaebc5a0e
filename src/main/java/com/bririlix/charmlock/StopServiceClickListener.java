/*
 * Yes-handler of the turn-off dialog: unchecks the box, stops LockService, shows a toast and saves
 * the running state.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.xyz.imageview.util.ThemeImageUtils;

final class StopServiceClickListener
  implements DialogInterface.OnClickListener
{
  final SettingsItemClickListener parent;
  private final CheckBox checkBox;
  /**
   * Checkbox state captured before the tap; it is not read again when the dialog is answered.
   */
  private final boolean wasChecked;
  
  StopServiceClickListener(SettingsItemClickListener paramSettingsItemClickListener, CheckBox paramCheckBox, boolean paramBoolean)
  {
    this.parent = paramSettingsItemClickListener;
    this.checkBox = paramCheckBox;
    this.wasChecked = paramBoolean;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.checkBox.setChecked(false);
    this.parent.activity.stopService(new Intent(this.parent.activity, LockService.class));
    ThemeImageUtils.showToast(this.parent.activity.getApplicationContext(), this.parent.activity.getResources().getString(R.string.closed)).show();
    // SettingsItemClickListener creates this only when the box was checked, so !wasChecked saves
    // false.
    ThemeImageUtils.saveRunningState(this.parent.activity, !this.wasChecked);
  }
}
