/*
 * Carries a bitmap and an animate flag, so that setImageHolder can run later, with the values
 * captured at construction, on the thread this is posted to.
 */
package com.xyz.imageview.view;

import com.xyz.imageview.util.BitmapRotator;

/**
 * Runnable for UI thread image setting
 */
final class ImageSetRunnable implements Runnable {
    private final BitmapRotator bitmap;
    private final boolean animate;
    final ImageViewTouchBase touchBase;    
    ImageSetRunnable(ImageViewTouchBase touchBase, BitmapRotator bitmap, boolean animate)
    {
    	this.touchBase = touchBase;      
    	this.bitmap = bitmap;
        this.animate = animate;
    }
    
    public final void run()
    {
        touchBase.setImageHolder(bitmap, animate);
    }
}
