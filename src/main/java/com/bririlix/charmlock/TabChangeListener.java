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
    // Tab i corresponds to tabViews index i. The selected tab gets selectedIcon with black text,
    // and the others get normalIcon with white text.
    for (int i = 0; i < this.activity.tabViews.size(); i++) {
      ImageView imageView = (ImageView) this.activity.tabViews.get(i)
          .findViewById(R.id.tailoring_tab_icon);
      TextView textView = (TextView) this.activity.tabViews.get(i)
          .findViewById(R.id.tailoring_tab_text);
      // The tab tag must be a decimal index; any other tag makes parseInt throw
      // NumberFormatException.
      if (Integer.parseInt(paramString) == i) {
        imageView.setImageBitmap(this.activity.selectedIcon);
        textView.setTextColor(Color.BLACK);
      } else {
        imageView.setImageBitmap(this.activity.normalIcon);
        textView.setTextColor(Color.WHITE);
      }
    }
  }
}
