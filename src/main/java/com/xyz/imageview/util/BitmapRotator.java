/*
 * Holds a bitmap and a rotation in degrees, and derives the matrix and bounding size for drawing
 * it turned about its centre. Both values are read fresh on every call, so setRotation or
 * setBitmap take effect on the next call.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapRotator {

    private Bitmap bitmap;
    private int rotation;

    public BitmapRotator(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    /**
     * Counts whole quarter turns: 90 or 270 give 1 or 3 and swap the sides, 180 gives 2 and does
     * not, and 45 rounds down to 0.
     */
    private boolean isQuarterTurned() {
        return (rotation / 90 % 2) != 0;
    }

    public final int getRotation() {
        return rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Matrix buildMatrix() {

        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Moves the bitmap's centre to the origin, rotates, then moves it to the centre of the
            // rotated box: a 400x300 bitmap at 90 shifts by (-200,-150), then by (150,200).
            matrix.preTranslate(-(bitmap.getWidth() / 2),
                    -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getRotatedWidth() / 2,
                    getRotatedHeight() / 2);
        }
        return matrix;
    }

    public final int getRotatedHeight() {
        if (isQuarterTurned()) {
            return bitmap.getWidth();
        }

        return bitmap.getHeight();
    }

    public final int getRotatedWidth() {
        if (isQuarterTurned()) {
            return bitmap.getHeight();
        }

        return bitmap.getWidth();
    }
}
