package android.me.bitmap;

import android.graphics.Bitmap;

/** Stand-in for a bitmap library: a() and copy() return a mutable ARGB_8888 copy of the bitmap. */
public class KillWritePixels {

    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap copy(Bitmap bitmap) {
        return a(bitmap);
    }
}
