/*
 * Mutable record for one grid entry, which is either a template still to fetch or a downloaded
 * image with a local file. ImageGridAdapter picks the thumbnail source by fromTemplate and the
 * badge by imageId. ImageGridDownloadListener turns a template entry into a downloaded one, and
 * checkMissingFiles turns it back when the file is gone.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;

public final class ImageEntry {

    private String url;
    private String localPath;
    /**
     * Set while the entry still has to be downloaded; the download listener matches on its id and
     * clears it afterwards.
     */
    private ImageTemplate template;
    private Bitmap thumbnail;
    private String title;
    private boolean checked;
    private boolean highlighted;
    private boolean fromTemplate;
    /**
     * Above zero means a downloaded image; checkMissingFiles sets it to -1 when the file is
     * missing.
     */
    private int imageId;
    private int width;
    private int height;

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setTemplate(ImageTemplate template) {
        this.template = template;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFromTemplate(boolean fromTemplate) {
        this.fromTemplate = fromTemplate;
    }

    public final boolean isFromTemplate() {
        return fromTemplate;
    }

    public final int getWidth() {
        return width;
    }

    public final void setHeight(int height) {
        this.height = height;

    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final int getHeight() {
        return height;
    }

    public final void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final String getUrl() {
        return url;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final int getImageId() {
        return imageId;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final String getTitle() {
        return title;
    }

    public final ImageTemplate getTemplate() {
        return template;
    }
}
