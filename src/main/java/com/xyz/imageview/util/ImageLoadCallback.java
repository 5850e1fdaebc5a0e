/*
 * Events of an image load; onFinish reports whether it succeeded.
 */
package com.xyz.imageview.util;

/**
 * 图片远程加载器加载图片的状态CallBack
 */
public interface ImageLoadCallback {
    
    void onStart();

    void onProgress(int progress);

    void onCancel();

    void onFinish(boolean succ);

}
