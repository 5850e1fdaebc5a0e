/*
 * When a finger lifts over the scroll view, schedules message 1 on its handler after 200 ms, but
 * only when both contentView and scrollListener are set. It returns false, so the touch is not
 * consumed.
 */
package com.xyz.imageview.view;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener
  implements View.OnTouchListener
{
  final LazyScrollView scrollView;
  
  ScrollTouchListener(LazyScrollView scrollView)
  {
    this.scrollView = scrollView;
  }
  
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    default: 
      break;
    case MotionEvent.ACTION_UP: 
      if ((this.scrollView.contentView != null) && (this.scrollView.scrollListener != null)) {
    	  this.scrollView.handler.sendMessageDelayed(this.scrollView.handler.obtainMessage(1), 200L);
      }
      break;
    }
    return false;
  }
}
