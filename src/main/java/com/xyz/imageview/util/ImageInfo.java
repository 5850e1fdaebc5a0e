package com.xyz.imageview.util;

/**
 * Plain holder for a title, url, page and count. Each field stays null or zero until its setter
 * runs.
 */
public final class ImageInfo {

    private String title;
    private String url;
    private int page;
    private int count;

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
