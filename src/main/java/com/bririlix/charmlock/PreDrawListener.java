/*
 * Runs before every frame. It does nothing until both views have a height, then compares their
 * window positions and updates the overlay only when the result changes. Returning true lets every
 * frame draw.
 */
package com.bririlix.charmlock;

import android.view.View;
import android.view.ViewTreeObserver;

import com.xyz.imageview.view.CircleHelpImageView;

/**
 * Once the action button is laid out, sets the help overlay's bottom margin to the room below the
 * button's top, so the help arrows end just above the bottom buttons.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final SelectUsageActivity activity;

  PreDrawListener(SelectUsageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreDraw() {
    View helpView = activity.findViewById(R.id.circle_view);
    if (activity.actionButton.getHeight() > 0 && helpView.getHeight() > 0) {
      int[] buttonLocation = new int[2];
      int[] helpLocation = new int[2];
      activity.actionButton.getLocationInWindow(buttonLocation);
      helpView.getLocationInWindow(helpLocation);
      // Window y values: a help view at top 100 with height 800 ends at 900; a button top at 820
      // gives a margin of 80, the part of the help view below the button's top edge.
      int margin = helpLocation[1] + helpView.getHeight() - buttonLocation[1];
      // Redrawn only when the margin changes, so this listener does not loop.
      if (margin != activity.helpRadius) {
        activity.helpRadius = margin;
        ((CircleHelpImageView) helpView).setBottomMargin(margin);
        helpView.invalidate();
      }
    }
    return true;
  }
}
