/*
 * Receives a finished download's id, its local file path and resurl.
 */
package com.xyz.imageview.util;

public abstract interface DownloadListener {

    public abstract void onDownloadComplete(int id, String localPath,
            String resurl);
}
