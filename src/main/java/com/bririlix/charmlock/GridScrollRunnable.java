/*
 * The scroll offset is the container's measured width minus the scroll view's width, for example
 * 900 - 480 = 420; at zero or less nothing scrolls.
 */
package com.bririlix.charmlock;

// Scrolls the thumbnail strip to its right end.
final class GridScrollRunnable
  implements Runnable
{
  final ImageGridView gridView;
  
  GridScrollRunnable(ImageGridView paramImageGridView)
  {
    this.gridView = paramImageGridView;
  }
  
  @Override
  public final void run()
  {
    int i = this.gridView.app.getContainer().getMeasuredWidth() - this.gridView.scrollView.getWidth();
    if (i > 0) {
      this.gridView.scrollView.scrollTo(i, 0);
    }
  }
}
