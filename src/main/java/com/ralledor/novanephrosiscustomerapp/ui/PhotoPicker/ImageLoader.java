/*
 * Single shared loader that shows local images in image views: it checks a memory cache first,
 * otherwise decodes a scaled bitmap on a pool of three threads and posts it back to the main
 * thread. The view's tag records the path it last asked for, so a recycled view only takes the
 * bitmap of its latest request.
 */
package com.ralledor.novanephrosiscustomerapp.ui.PhotoPicker;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片异步加载（按需要的尺寸压缩，内存缓存）
 */
public class ImageLoader {
    private static ImageLoader instance;

    private LruCache<String, Bitmap> mCache;
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(3);
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
        // Budget is an eighth of the heap limit in bytes, matching sizeOf, which counts each
        // bitmap's bytes; a 256 MB limit gives 32 MB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Synchronized so two threads cannot both create the instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(final String path, final ImageView imageView, final int reqWidth, final int reqHeight) {
        // Tag is set before any early return, so a late bitmap for an older path is ignored.
        imageView.setTag(path);
        Bitmap bitmap = mCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Clears the previous picture so a recycled view shows nothing stale while decoding.
        imageView.setImageDrawable(null);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bm = LUtils.getSmallBitmap(path, reqWidth, reqHeight);
                // A failed decode leaves the view blank and caches nothing, so the next display
                // retries.
                if (bm == null) {
                    return;
                }
                mCache.put(path, bm);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //列表复用时只显示当前对应的图片
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bm);
                        }
                    }
                });
            }
        });
    }
}
