/*
 * ImageView with no padding that, on each draw, lets ImageView draw the drawable, keeps the canvas
 * it was given and records the current bitmap's pixel size.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ShapedImageView extends ImageView {

    private final int modeNone = 0;
    private final int modeCircle = 1;
    private final int modeRect = 2;
    private final int modeRound = 3;
    private final int modeCustom = 4;
    private int imageWidth;
    private int imageHeight;
    private int state = modeNone;
    private float strokeRatio = 0.04f;
    private ArrayList shapes;
    Canvas canvas;
    float rotationAngle;

    public ShapedImageView(Context context) {
        super(context);
        shapes = new ArrayList();
        rotationAngle = 0f;
        // Padding is cleared at construction, so the image fills the view unless padding is set
        // again later.
        this.setPadding(0, 0, 0, 0);
    }

    @Override
    protected final void onDraw(Canvas canvas) {

        // The canvas stays referenced in the package-visible field after onDraw returns.
        this.canvas = canvas;

        super.onDraw(canvas);

        canvas.save();
        canvas.rotate(rotationAngle);
        canvas.restore();

        // Only a BitmapDrawable's size is recorded; with any other drawable, or none, the last
        // size stays.
        if (getDrawable() instanceof BitmapDrawable) {
            imageWidth = ((BitmapDrawable) getDrawable()).getBitmap().getWidth();
            imageHeight = ((BitmapDrawable) getDrawable()).getBitmap().getHeight();
        }
    }

}
