package com.bririlix.charmlock;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * 用于TabHost切换
 *
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
  final TailoringActivity activity;

  TabChangeListener(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTabChanged(String paramString) {
    // Tab i corresponds to tabViews index i. The selected tab gets selectedTabIcon with black text,
    // and the others get unselectedTabIcon with white text.
    for (int i = 0; i < this.activity.tabViews.size(); i++) {
      ImageView imageView = (ImageView) this.activity.tabViews.get(i)
          .findViewById(R.id.img);
      TextView textView = (TextView) this.activity.tabViews.get(i)
          .findViewById(R.id.text);
      // The tab tag must be a decimal index; any other tag makes parseInt throw
      // NumberFormatException.
      if (Integer.parseInt(paramString) == i) {
        imageView.setImageBitmap(this.activity.selectedTabIcon);
        textView.setTextColor(Color.BLACK);
      } else {
        imageView.setImageBitmap(this.activity.unselectedTabIcon);
        textView.setTextColor(Color.WHITE);
      }
    }
  }
}
