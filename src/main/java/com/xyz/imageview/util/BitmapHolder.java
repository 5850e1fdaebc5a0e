/*
 * Pairs a name with a bitmap reference and a loaded flag. The class itself can only clear the
 * bitmap reference or the flag, never set either.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class BitmapHolder implements Serializable {

    private String name;
    private Bitmap bitmap;
    private boolean loaded;

    public final void markUnloaded() {
        loaded = false;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void clearBitmap() {
        bitmap = null;
    }
}
