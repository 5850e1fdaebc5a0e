/*
 * Maps taps on main menu rows 0 to 4 to actions: account screen, c_2.a, analytics setup, about
 * page and email. Any other row is ignored.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.fb.c_2;
import com.xyz.imageview.util.ThemeImageUtils;

final class MainMenuClickListener
  implements AdapterView.OnItemClickListener
{
  final ListView01Activity activity;
  
  MainMenuClickListener(ListView01Activity paramListView01Activity)
  {
    this.activity = paramListView01Activity;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    switch (paramInt)
    {
    default: 
      return;
    case 0: 
      // The preferences are read again on each tap, so the latest saved login state is used.
      this.activity.accountPrefs = this.activity.getSharedPreferences("account", 0);
      // The "logged" flag defaults to false, so a missing value opens LoginActivity.
      if (this.activity.accountPrefs.getBoolean("logged", false))
      {
        this.activity.startActivity(new Intent(this.activity, LoggedActivity.class));
        return;
      }
      this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
      return;
    case 1: 
      c_2.a(this.activity);
      return;
    case 2: 
      ThemeImageUtils.initAnalytics(this.activity, true);
      return;
    case 3: 
      this.activity.startActivity(new Intent(this.activity, AboutCharmLock.class));
      return;
    case 4: 
      this.activity.sendEmail();
      return;
    }
  }
}
