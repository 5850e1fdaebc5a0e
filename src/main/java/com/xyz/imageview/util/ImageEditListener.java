package com.xyz.imageview.util;

/**
 * Edit callbacks. LongPressTimer passes the view's getId() to onDelete.
 */
public abstract interface ImageEditListener {

    public abstract void onCrop(int id, int currentWidth, int currentHeight,
            int oldWidth, int oldHeight);

    public abstract void onMove(int offsetX, int offsetY, int trackX);

    public abstract void onDelete(int id);

    public abstract void onSelect(int id);

    public abstract void onCancel();
}
