package com.image.loader.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.xyz.imageview.util.ServerClient;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image-loading library, the one class behind all its names: loads a file path,
 * a URL or (by id) a theme picture from the app's server into an ImageView, off the UI thread,
 * scaled down to about the asked size.
 */
public class ImageLoader {

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public ImageLoader(Context context) {
    }

    public void init() {
    }

    public void loadImage(final String url, final ImageView view, int type, final int width,
            final int height, int unused1, int unused2) {
        load(view, width, height, () -> url.startsWith("http") ? new URL(url).openStream()
                : new FileInputStream(url));
    }

    public void loadImage(final int id, final ImageView view, int type, final int width,
            final int height, int unused1, int unused2) {
        load(view, width, height, () -> ServerClient.downloadTheme(id, "jpg", width, null, 0));
    }

    private interface Source {
        InputStream open() throws Exception;
    }

    private void load(final ImageView view, final int width, final int height, final Source source) {
        view.setTag(source);
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = source.open()) {
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null && width > 0 && height > 0 && bitmap.getWidth() > width) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width,
                        Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
            }
            final Bitmap result = bitmap;
            view.post(() -> {
                if (result != null && view.getTag() == source) {
                    view.setImageBitmap(result);
                }
            });
        });
    }
}
