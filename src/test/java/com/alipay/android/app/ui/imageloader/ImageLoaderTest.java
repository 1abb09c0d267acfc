/*
 * Tests ImageLoader against a local server that counts requests and serves a 4 x 3 PNG for paths
 * ending in .png and an empty 404 for any other path. Each load reports through a Recorder
 * callback. finish() waits on a view's download task and then idles the main looper so that the
 * callback runs. The tests check the memory cache, the failure callback, and that a newer load on
 * the same view silences the older one.
 */
package com.alipay.android.app.ui.imageloader;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.alipay.android.app.TestHttp;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest
{
    /**
     * It is incremented on the server's thread and read on the test thread, so it is atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    static class Recorder extends ImageLoadCallback
    {
        Bitmap bitmap;
        String error;

        @Override
        public void onBitmapLoaded(Bitmap bitmap)
        {
            this.bitmap = bitmap;
        }

        @Override
        public void onLoadFailed(String error)
        {
            this.error = error;
        }
    }

    @Before
    public void startServer() throws Exception
    {
        final byte[] png = TestHttp.png(4, 3);
        server = TestHttp.start(0, exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            TestHttp.respond(exchange, found ? 200 : 404, found ? png : new byte[0]);
        });
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    private Recorder load(View view, String path) throws Exception
    {
        Recorder callback = new Recorder();
        new ImageLoader().load(view, TestHttp.url(server, path), callback);
        return callback;
    }

    private static void finish(ImageDownloadTask task) throws Exception
    {
        // This waits up to ten seconds for the background part to finish; the result reaches the
        // callback only when the main looper runs next.
        task.get(10, SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThenAnswersFromTheCache() throws Exception
    {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder first = load(view, "/a.png");
        finish(ImageLoader.getDownloadTask(view));
        assertEquals(4, first.bitmap.getWidth());
        // Once the load has finished, the view no longer holds a task.
        assertNull(ImageLoader.getDownloadTask(view));

        // A fresh view and no finish() call: the cached bitmap is delivered during load() itself,
        // so the request count stays at 1.
        Recorder second = load(new View(RuntimeEnvironment.getApplication()), "/a.png");
        assertEquals(first.bitmap, second.bitmap);
        assertEquals(1, requests.get());
    }

    @Test
    public void missingImageFails() throws Exception
    {
        View view = new View(RuntimeEnvironment.getApplication());
        // The path has no .png suffix, so the server answers 404 with an empty body.
        Recorder callback = load(view, "/missing");
        finish(ImageLoader.getDownloadTask(view));
        assertNotNull(callback.error);
        assertNull(callback.bitmap);
    }

    @Test
    public void onlyTheViewsLatestTaskReports() throws Exception
    {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder stale = load(view, "/b.png");
        ImageDownloadTask staleTask = ImageLoader.getDownloadTask(view);
        // The second load replaces the view's task, so the first task's result no longer reaches
        // its callback.
        Recorder latest = load(view, "/c.png");
        ImageDownloadTask latestTask = ImageLoader.getDownloadTask(view);
        finish(staleTask);
        finish(latestTask);
        // The stale callback gets neither a bitmap nor an error.
        assertNull(stale.bitmap);
        assertNull(stale.error);
        assertNotNull(latest.bitmap);

        // The stale download still filled the cache: /b.png comes back without a third request, so
        // the count of 2 covers the b and c downloads.
        Recorder cached = load(new View(RuntimeEnvironment.getApplication()), "/b.png");
        assertNotNull(cached.bitmap);
        assertEquals(2, requests.get());
    }
}
