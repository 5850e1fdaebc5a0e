/*
 * Handles the same edit callbacks as SetViewDragListener, but for TailoringActivity's rectViews.
 * onSelect leaves the background color alone, and onDelete only brings the view to the front. Each
 * callback moves, reloads or borders the views in the shared list in place.
 */
package com.bririlix.charmlock;

import android.graphics.Color;

import com.xyz.imageview.util.ImageEditListener;
import com.xyz.imageview.util.RectImageView;

/**
 * Drag and crop callbacks for TailoringActivity; every index argument is a position in
 * activity.rectViews.
 */
final class TailoringTouchListener implements ImageEditListener {
  final TailoringActivity activity;

  TailoringTouchListener(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {
    // postInvalidate queues a redraw of every view and can be called from any thread.
    for (int i = 0; i < this.activity.rectViews.size(); i++) {
      this.activity.rectViews.get(i).postInvalidate();
    }
  }

  @Override
  public final void onSelect(int paramInt) {
    // Left and top come from getIndex and getExtraIndex while width and height are kept;
    // afterwards every border is hidden.
    int x = this.activity.rectViews.get(paramInt).getIndex();
    int y = this.activity.rectViews.get(paramInt).getExtraIndex();
    this.activity.rectViews
        .get(paramInt)
        .layout(
            x,
            y,
            this.activity.rectViews.get(paramInt).getWidth()
                + x,
            y
                + this.activity.rectViews.get(paramInt)
                    .getHeight());
    for (int currentIdx = 0; currentIdx < this.activity.rectViews.size(); currentIdx++) {
      this.activity.rectViews.get(currentIdx).setShowBorder(false);
    }
  }

  /**
   * 当用户拖动图片时
   */
  @Override
  public final void onMove(int x, int y, int sourceIdx) {
    for (int i = 0; i < this.activity.rectViews.size(); i++) {
      // Bounds are strict, so a point exactly on an edge matches no view; a point inside several
      // views swaps the source with each in turn.
      if ( (i != sourceIdx)
          && (x > this.activity.rectViews.get(i).getLeft())
          && (x < this.activity.rectViews.get(i).getRight())
          && (y > this.activity.rectViews.get(i).getTop())
          && (y < this.activity.rectViews.get(i).getBottom())) {
        // 交换图片
        String sourcePath = activity.rectViews.get(sourceIdx).getImagePath();
        String targetPath = activity.rectViews.get(i).getImagePath();
        // Both paths are read first, so each view receives the other's original path.
        activity.rectViews.get(sourceIdx).loadImage(targetPath);
        activity.rectViews.get(i).loadImage(sourcePath);
      }
    }
  }

  @Override
  public final void onCrop(int oldX, int oldY, int paramInt2,
                           int newX, int newY) {
    // The new top-left is the first point minus the second pair: 300,500 minus 40,60 gives
    // 260,440.
    int x = oldX - newX;
    int y = oldY - newY;
    this.activity.rectViews
        .get(paramInt2)
        .layout(
            x,
            y,
            this.activity.rectViews.get(paramInt2)
                .getWidth()
                + x,
            y
                + this.activity.rectViews
                    .get(paramInt2)
                    .getHeight());
    this.activity.rectViews.get(paramInt2).setBackgroundColor(Color.TRANSPARENT);
    for (int i = 0; i < this.activity.rectViews.size(); i++) {
      // Borders follow the raw first point, not the moved corner; only views other than the moved
      // one that strictly contain it are bordered.
      if ( (i != paramInt2)
          && (oldX > this.activity.rectViews.get(i).getLeft())
          && (oldX < this.activity.rectViews.get(i).getRight())
          && (oldY > this.activity.rectViews.get(i).getTop())
          && (oldY < this.activity.rectViews.get(i).getBottom())) {
        this.activity.rectViews.get(i).setShowBorder(true);
      } else {
        this.activity.rectViews.get(i).setShowBorder(false);
      }
    }
  }

  @Override
  public final void onDelete(int paramInt) {
    // bringToFront moves the view to the end of its parent's child order, so it draws over its
    // siblings.
    this.activity.rectViews.get(paramInt).bringToFront();
  }
}
