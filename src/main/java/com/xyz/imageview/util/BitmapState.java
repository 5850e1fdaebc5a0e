/*
 * Holds the bitmap, optional overlay and drawable of one drawn image, together with its size,
 * padding, rotation and opacity. The original size and the size cap are fixed at construction,
 * while width and height start at the original size and may then change through their setters.
 * recycleAll releases the bitmaps it still holds, while clearBitmap only drops the reference.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapState {

    private float scale;
    private float translation;
    private Bitmap overlay;
    private Bitmap bitmap;
    private Drawable drawable;
    private int rotation;
    private int originalWidth;
    private int originalHeight;
    private int width;
    private int height;
    private int maxSize;
    private int paddingLeft;
    private int paddingTop;
    private int opacity;

    public BitmapState(Bitmap bitmap, int originalWidth, int originalHeight,
            int maxSize) {

        scale = 1f;
        translation = 0f;
        this.bitmap = bitmap;
        width = originalWidth;
        height = originalHeight;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        opacity = 255;
        this.maxSize = maxSize;
    }

    public final int getRotation() {
        return rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setOverlay(Bitmap overlay) {
        this.overlay = overlay;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Recycles each bitmap only if it is non-null and not yet recycled, and nulls the field only
     * then, so an already recycled bitmap keeps its reference. The drawable is just dropped.
     * Calling it again skips whatever was already released.
     */
    public final void recycleAll() {

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        if (overlay != null && !overlay.isRecycled()) {
            overlay.recycle();
            overlay = null;
        }

        drawable = null;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * Drops the reference without recycling, so a later recycleAll no longer reaches this bitmap.
     */
    public final void clearBitmap() {
        bitmap = null;
    }

    public final void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public final int getWidth() {
        return width;
    }

    public final void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public final int getHeight() {
        return height;
    }

    public final void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public final int getOpacity() {
        return opacity;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    public final int getOriginalWidth() {
        return originalWidth;
    }

    public final int getOriginalHeight() {
        return originalHeight;
    }

    public final int getPaddingLeft() {
        return paddingLeft;
    }

    public final Drawable getDrawable() {
        return drawable;
    }

    public final int getPaddingTop() {
        return paddingTop;
    }

    public final Bitmap getOverlay() {
        return overlay;
    }
}
