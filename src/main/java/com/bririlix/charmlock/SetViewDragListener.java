/*
 * Edit callbacks from the image views of SetViewJianQieActivity, where each index is a position in
 * activity.imageViews. onSelect re-lays the picked view and greys it, and onCrop moves a view to
 * the touch point and borders the view under that point. onMove swaps image paths with the view
 * under the point, and onCancel redraws all views. Each callback reads and changes the shared
 * imageViews list directly.
 */
package com.bririlix.charmlock;

import android.graphics.Color;

import com.xyz.imageview.util.ImageEditListener;
import com.xyz.imageview.util.RectImageView;

final class SetViewDragListener implements ImageEditListener {
  final SetViewJianQieActivity activity;

  SetViewDragListener(SetViewJianQieActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {
    for (int i = 0; i < this.activity.imageViews.size(); i++) {
      this.activity.imageViews.get(i).postInvalidate();
    }
  }

  @Override
  public final void onSelect(int paramInt) {
    // getIndex and getExtraIndex supply the left and top edges and the size is kept, so a 200 by
    // 300 view with index 40 and extra index 60 is laid out from 40,60 to 240,360.
    int x = this.activity.imageViews.get(paramInt).getIndex();
    int y = this.activity.imageViews.get(paramInt).getExtraIndex();
    this.activity.imageViews
        .get(paramInt)
        .layout(
            x,
            y,
            this.activity.imageViews.get(paramInt).getWidth()
                + x,
            y
                + this.activity.imageViews
                    .get(paramInt)
                    .getHeight());
    // Only the selected view turns gray, and every border is hidden, its own included.
    activity.imageViews.get(paramInt).setBackgroundColor(Color.GRAY);
    for (int currentIdx = 0; currentIdx < this.activity.imageViews.size(); currentIdx++) {
      this.activity.imageViews.get(currentIdx).setShowBorder(false);
    }
  }

  @Override
  public final void onMove(int x, int y, int sourceIdx) {
    for (int i = 0; i < this.activity.imageViews.size(); i++) {
      // Containment is strict, so a point exactly on an edge matches no view; if several views
      // contain the point, the source swaps with each in turn.
      if ((i != sourceIdx)
          && (x > this.activity.imageViews.get(i).getLeft())
          && (x < this.activity.imageViews.get(i).getRight())
          && (y > this.activity.imageViews.get(i).getTop())
          && (y < this.activity.imageViews.get(i).getBottom())) {
        // 交换图片
        String sourcePath = activity.imageViews.get(sourceIdx).getImagePath();
        String targetPath = activity.imageViews.get(i).getImagePath();
        // Both paths are read before either view reloads, so each view gets the other's original
        // path.
        activity.imageViews.get(sourceIdx).loadImage(targetPath);
        activity.imageViews.get(i).loadImage(sourcePath);
      }
    }
  }

  @Override
  public final void onCrop(int x, int y, int sourceIdx, int offsetX, int offsetY) {
    // The top-left becomes the touch point minus the offsets and the size is kept: 300,500 with
    // offsets 40,60 gives 260,440.
    int finalX = x - offsetX;
    int finalY = y - offsetY;
    activity.imageViews
        .get(sourceIdx)
        .layout(
            finalX,
            finalY,
            this.activity.imageViews.get(sourceIdx)
                .getWidth()
                + finalX,
            finalY
                + this.activity.imageViews
                    .get(sourceIdx)
                    .getHeight());
    this.activity.imageViews.get(sourceIdx).setBackgroundColor(Color.TRANSPARENT);
    for (int i = 0; i < this.activity.imageViews.size(); i++) {
      // Borders follow the raw touch point, not the moved corner; only views other than the source
      // that strictly contain it are bordered, and all others lose their border.
      if ((i != sourceIdx)
          && (x > this.activity.imageViews.get(i).getLeft())
          && (x < this.activity.imageViews.get(i).getRight())
          && (y > this.activity.imageViews.get(i).getTop())
          && (y < this.activity.imageViews.get(i).getBottom())) {
        this.activity.imageViews.get(i).setShowBorder(true);
      } else {
        this.activity.imageViews.get(i).setShowBorder(false);
      }
    }
  }

  @Override
  public final void onDelete(int selectedIdx) {
    // Removing and re-adding puts the view last among absoluteLayout's children, so it draws above
    // the others.
    this.activity.absoluteLayout.removeView(activity.imageViews.get(selectedIdx));
    this.activity.absoluteLayout.addView(activity.imageViews.get(selectedIdx));
    this.activity.imageViews.get(selectedIdx).setAlpha(10);
  }
}
