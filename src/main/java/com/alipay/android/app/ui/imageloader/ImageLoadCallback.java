/*
 * Default image receiver that subclasses override: bitmaps become drawables, drawables and
 * resource ids are ignored, and failures are logged.
 */
package com.alipay.android.app.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Receives an image load's result on the UI thread. A bitmap is passed on as a drawable unless a
 * subclass handles it.
 */
public class ImageLoadCallback
{
    public void onBitmapLoaded(Bitmap bitmap)
    {
        onDrawableLoaded(new BitmapDrawable(null, bitmap));
    }

    public void onDrawableLoaded(Drawable drawable)
    {
    }

    public void onResourceLoaded(int resId)
    {
    }

    public void onLoadFailed(String error)
    {
        // Logs under the tag "ImageLoader"; UIBlock also calls it directly when a block has a
        // colour but no image.
        Log.w("ImageLoader", "image load failed: " + error);
    }
}
