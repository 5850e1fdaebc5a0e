package com.a.a.a.a;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in: the image-loading library under its short name; a() and b() are init(), a(...) is loadImage. */
public class o extends com.image.loader.core.cache.ImageLoader {

    public o(Context context) {
        super(context);
    }

    public void a() {
        init();
    }

    public void b() {
        init();
    }

    public void a(String url, ImageView view, int type, int width, int height, int unused1,
            int unused2) {
        loadImage(url, view, type, width, height, unused1, unused2);
    }
}
