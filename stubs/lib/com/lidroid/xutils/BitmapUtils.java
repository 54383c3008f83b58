// Stand-in for xUtils 2 BitmapUtils: loads an image url on a background thread (HttpURLConnection, JVM proxy settings apply) and shows it in an ImageView, with loading / failed images.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    /** The url each view should show last (list rows are reused); touched on the main thread only. */
    private static final Map<ImageView, String> wantedUrls = new WeakHashMap<>();

    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public void display(final ImageView container, final String uri) {
        wantedUrls.put(container, uri);
        if (uri == null || uri.isEmpty()) {
            show(container, null);
            return;
        }
        if (loadingImage != 0) {
            container.setImageResource(loadingImage);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            final Bitmap bitmap = load(uri);
            mainHandler.post(() -> {
                if (uri.equals(wantedUrls.get(container))) {
                    show(container, bitmap);
                }
            });
        }, "BitmapUtils");
        worker.setDaemon(true);
        worker.start();
    }

    private void show(ImageView container, Bitmap bitmap) {
        if (bitmap != null) {
            container.setImageBitmap(bitmap);
        } else if (loadFailedImage != 0) {
            container.setImageResource(loadFailedImage);
        }
    }

    /**
     * Each display call downloads the image again because there is no memory or disk cache, unlike
     * xUtils BitmapUtils, which caches the bitmaps it loads.
     */
    private static Bitmap load(String uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            if (connection.getResponseCode() >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = in.readAllBytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
