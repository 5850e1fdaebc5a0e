package com.image.cache.disk.loader;

import android.content.Context;

/** Stand-in: the image-loading library under another of its names; see ImageLoader. */
public class ImageCacheLoader extends com.image.loader.core.cache.ImageLoader {

    public ImageCacheLoader(Context context) {
        super(context);
    }
}
