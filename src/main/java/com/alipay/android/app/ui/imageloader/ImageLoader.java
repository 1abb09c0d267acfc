/*
 * Loads images into views through a bitmap cache keyed by URL and shared by every loader; a hit is
 * delivered at once, and a miss starts an ImageDownloadTask.
 */
package com.alipay.android.app.ui.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.alipay.android.app.pay.activity.ResUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads images into views: a cached bitmap is handed over at once, others are downloaded by an
 * ImageDownloadTask tagged on the view. The cache is only touched on the UI thread.
 */
public class ImageLoader
{
    /**
     * Private and static, and nothing in this class removes an entry, so cached bitmaps are shared
     * across instances.
     */
    private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

    static void addToCache(String url, Bitmap bitmap)
    {
        cache.put(url, bitmap);
    }

    /**
     * The view's latest download task, or null when none is running for it.
     */
    static ImageDownloadTask getDownloadTask(View view)
    {
        // Throws IllegalArgumentException when the library has no such id, and ClassCastException
        // when the tag holds some other type.
        return (ImageDownloadTask) view.getTag(ResUtils.getId("imageDownloadCallback"));
    }

    public void load(View view, String url, ImageLoadCallback callback)
    {
        // A hit calls back on the caller's thread with no task; each miss starts a new task, even
        // for a URL that is already downloading.
        Bitmap bitmap = cache.get(url);
        if (bitmap != null)
        {
            callback.onBitmapLoaded(bitmap);
            return;
        }
        // The String array is the varargs array itself, as ImageDownloadTask expects.
        new ImageDownloadTask(this, url, view, callback).execute(new String[]{url});
    }
}
