/*
 * Downloads one image on a background thread and delivers the decoded bitmap on the UI thread. The
 * constructor tags the given view with this task. Results reach the callback only while
 * ImageLoader.getDownloadTask still returns this task for that view, so a view that has moved on
 * to another image ignores a stale result. A decoded bitmap is cached by URL whether or not the
 * callback runs, and the task drops its URL, view and callback references once it finishes or is
 * cancelled.
 */
package com.alipay.android.app.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.alipay.android.app.pay.activity.ResUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloadTask extends AsyncTask
{
    final ImageLoader imageLoader;
    String url;
    private View view;
    private ImageLoadCallback callback;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // execute must be called with String arguments or this cast fails, and loadBitmap uses
        // only the first one.
        String[] url = (String[]) params;

        return this.loadBitmap(url);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap) result;

        // A cancelled task drops its bitmap, so nothing is cached and any callback takes the
        // failure branch below.
        if (this.isCancelled())
        {
            bitmap = null;
        }

        if (bitmap != null)
        {
            ImageLoader.addToCache(this.url, bitmap);

            // Removing the tag after notifying detaches the view from this task, so the callback
            // fires at most once for it.
            if (this.callback != null && (this == ImageLoader.getDownloadTask(this.view)))
            {
                this.callback.onBitmapLoaded(bitmap);
                this.view.setTag(ResUtils.getId("imageDownloadCallback"), null);
            }
        }
        else
        {
            if (this.callback != null && (this == ImageLoader.getDownloadTask(this.view)))
            {
                this.callback.onLoadFailed("get image  reponse null");
                this.view.setTag(ResUtils.getId("imageDownloadCallback"), null);
            }
        }
        
        this.url = null;
        this.view = null;
        this.callback = null;
    }


    /**
     * Stores this task on the view under the imageDownloadCallback id; a later task built for the
     * same view replaces that tag.
     */
    public ImageDownloadTask(ImageLoader imageLoader, String url, View view, ImageLoadCallback callback)
    {
        super();
        
        this.imageLoader = imageLoader;
        this.url = url;
        this.view = view;
        this.callback = callback;
        
        view.setTag(ResUtils.getId("imageDownloadCallback"), this);
    }

    /**
     * Overwrites the url field with the first argument and returns null on any failure: no
     * argument, a connection or read error, or a stream BitmapFactory cannot decode.
     */
    private Bitmap loadBitmap(String... imageUrl)
    {
        Bitmap bitmap = null;
        if (imageUrl != null && imageUrl.length > 0)
        {
            this.url = imageUrl[0];

            HttpURLConnection connection = null;
            InputStream in = null;

            try
            {
                connection = (HttpURLConnection) new URL(url).openConnection();

                // Waits up to 15 seconds to connect and up to 20 seconds for each read.
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(20 * 1000);
                connection.setUseCaches(true);
                connection.connect();
                in = connection.getInputStream();

                BitmapFactory.Options opts = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                // This runs after a successful decode and after the early return in the catch
                // block, and a failing close is ignored.
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                    }
                }

                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }
        return bitmap;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        
        this.url = null;

        // The tag is cleared only if it still names this task, so a newer task registered on the
        // same view keeps its tag.
        if (this == ImageLoader.getDownloadTask(this.view))
        {
            this.view.setTag(ResUtils.getId("imageDownloadCallback"), null);
        }
        
        this.view = null;
        
        this.callback = null;
    }

}
