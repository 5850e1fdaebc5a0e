/*
 * Draws the shape_007 bitmap clipped to a rounded rectangle that covers the canvas clip bounds,
 * with 50-pixel corner radii. The bitmap is drawn unscaled at the top-left, so anything outside
 * the rounded area is cut off.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ClipRoundImageView extends ImageView {
	final Clipping clipping;
	
    public ClipRoundImageView(Clipping clipping, Context context) {
        super(context);
        this.clipping = clipping;
    }

    @Override   
    protected final void onDraw(Canvas canvas) { 
    	Rect rect = canvas.getClipBounds();
    	Path path= new Path();
    	RectF rectf=new RectF(rect);
    	// The cast needs the resource to be a BitmapDrawable; any other drawable type throws
    	// ClassCastException here.
    	Drawable drawable=getResources().getDrawable(R.drawable.shape_007);
    	Bitmap bitmap=((BitmapDrawable)drawable).getBitmap();
    	path.addRoundRect(rectf, 50, 50, Path.Direction.CW);
    	canvas.clipPath(path);
    	canvas.drawBitmap(bitmap, 0,0, null);
    } 
}
