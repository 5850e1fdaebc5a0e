/*
 * Handles taps on the rows of AdvancedSettingsListActivity's admin list and passes each tap to a
 * method of that activity, chosen by row position.
 */
package com.bririlix.charmlock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class AdminItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * The screen whose dialogs and spinner binding each tap calls into. It is set once, in the
   * constructor.
   */
  final AdvancedSettingsListActivity activity;
  
  AdminItemClickListener(AdvancedSettingsListActivity paramAdvancedSettingsListActivity)
  {
    this.activity = paramAdvancedSettingsListActivity;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Row 0 opens the admin dialog. Row 1 opens its spinner only while admin is active; row 2
    // always does.
    switch (paramInt)
    {
    // Positions past 2 fall here and do nothing.
    default: 
      return;
    case 0: 
      this.activity.showAdminDialog();
      return;
    case 1: 
      if (this.activity.isAdminActive())
      {
        // Rows 1 and 2 look up their spinner by R.id.spinner inside the tapped row's view, so both
        // row layouts must contain one.
        Spinner localSpinner = (Spinner)paramView.findViewById(R.id.spinner);
        // The spinner is opened before bindLockTimeSpinner runs. Both calls act on this row's
        // spinner.
        localSpinner.performClick();
        this.activity.bindLockTimeSpinner(localSpinner);
      }
      return;
    case 2: 
    {
      Spinner localSpinner = (Spinner)paramView.findViewById(R.id.spinner);
      localSpinner.performClick();
      this.activity.bindLockTime2Spinner(localSpinner);
      return;
    }
    }
  }
}
