package com.xyz.imageview.util;

import android.graphics.Bitmap;

/**
 * Plain holder for a title, url, page and count. Each field stays null or zero until its setter
 * runs. A network search result also keeps the picture's width (offsetX), its own address (label),
 * its thumbnail's address (caption) and, once loaded, the thumbnail bitmap.
 */
public final class ImageInfo {

    private String title;
    private String url;
    private int page;
    private int count;
    private int offsetX;
    private String label;
    private String caption;
    private Bitmap bitmap;

    /**
     * A search result; height is not kept, nothing reads it.
     */
    public ImageInfo(int width, int height, String thumbUrl, String sourceUrl, String title, String url) {
        this.offsetX = width;
        this.caption = thumbUrl;
        this.label = sourceUrl;
        this.title = title;
        this.url = url;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final String getLabel() {
        return label;
    }

    public final String getCaption() {
        return caption;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPage() {
        return page;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final int getCount() {
        return count;
    }
}
