/*
 * Animates a zoom over 300 ms: each run computes the zoom value linearly from the start time and
 * reposts itself on the view's handler until the duration has passed.
 */
package com.xyz.imageview.view;

/* Runnable class for animating zoom */
final class ZoomRunnable
  implements Runnable
{
  private final float centerX;
  private final float centerY;
  private final float duration;
  private final float rate;
  private final long startTime;
  private final float startValue;
  final ImageViewTouchBase touchBase;
  
  ZoomRunnable(ImageViewTouchBase touchBase, long startTime, float startValue, float rate, float centerX, float centerY)
  {
    this.touchBase = touchBase;
    this.duration = 300f;

    this.startTime = startTime;
    this.startValue = startValue;
    this.rate = rate;
    this.centerX = centerX;
    this.centerY = centerY;
  }
  
  public final void run()
  {
    long currentTime = System.currentTimeMillis();
    // Elapsed time is capped at the duration, so the last step lands exactly on startValue + rate
    // × 300. For example, start 1 and rate 0.002 give 1.3 at 150 ms and 1.6 at the end. startTime
    // must be measured in currentTimeMillis terms.
    float elapsedTime = Math.min(this.duration, (float)(currentTime - this.startTime));
    float currentValue = this.startValue + this.rate * elapsedTime;
    this.touchBase.zoomAround(currentValue, this.centerX, this.centerY);
    if (elapsedTime < this.duration) {
      this.touchBase.handler.post(this);
    }
  }
}
