/*
 * HTTP access for the pay UI. request posts a decorated body and returns the status and response
 * bytes; download copies a URL into a file, resuming from the file's current length. Both open
 * their connection through openConnection and always disconnect in a finally block. The copy loop
 * stops on a static flag that each download clears at its start and that access$1500 sets.
 */
package com.alipay.android.app.ui.net;

import com.alipay.android.app.model.RequestConfig;
import com.alipay.android.app.ui.packaging.PackModel;
import com.alipay.android.app.ui.packaging.decorator.BaseDecorator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP wrapper: requests go through the decorator chain, downloads resume where the file ends.
 */
public class NetWrapperDefaultImpl
{
    // Set by the progress tracker once the whole size is written; it ends the copy loop.
    private static volatile boolean transferDone;

    private final BaseDecorator decorator;

    public NetWrapperDefaultImpl(BaseDecorator decorator)
    {
        this.decorator = decorator;
    }

    /**
     * Sets the static flag, which the copy loop checks before each read.
     */
    static void access$1500()
    {
        transferDone = true;
    }

    // Waits 15 s to connect and 20 s between reads.
    private static HttpURLConnection openConnection(String url) throws IOException
    {
        // A timeout surfaces as SocketTimeoutException, which is an IOException, so callers'
        // IOException handling covers it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15 * 1000);
        connection.setReadTimeout(20 * 1000);
        return connection;
    }

    /**
     * Posts the decorated body to the decorated URL; state is the HTTP status, data the response
     * bytes.
     */
    public PackModel request(RequestConfig config, String body) throws IOException
    {
        // The decorator may rewrite both the URL and the body; the body is sent as UTF-8 bytes.
        String url = this.decorator.decorateUrl(config.getUrl(), config);
        byte[] content = this.decorator.decorateBody(body, config).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = openConnection(url);
        try
        {
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(content);
            out.close();

            PackModel pack = new PackModel();
            // The status is read first; for a status of 400 or more getInputStream throws
            // IOException, so error responses never reach a PackModel.
            pack.setState(connection.getResponseCode());
            InputStream in = new CountingInputStream(this, connection.getInputStream());
            try
            {
                pack.setData(in.readAllBytes());
            }
            finally
            {
                in.close();
            }
            return pack;
        }
        finally
        {
            connection.disconnect();
        }
    }

    /**
     * Downloads url into file, asking only for the bytes after those the file already holds.
     * Returns true once the whole size has been written.
     */
    public boolean download(String url, File file) throws IOException
    {
        // If 1000 bytes are already on disk, the request asks for "bytes=1000-".
        long offset = file.length();
        HttpURLConnection connection = openConnection(url);
        try
        {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
            // A server that ignores the range sends the whole file again.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
            {
                // Resetting to zero also makes the FileOutputStream below truncate the file
                // instead of appending to it.
                offset = 0;
            }
            // Content-Length counts only the bytes still to come: 1000 bytes on disk plus a 206
            // reply of 4000 bytes gives a total of 5000.
            long total = offset + connection.getContentLengthLong();
            // Cleared before copying, since an earlier download leaves it set.
            transferDone = false;
            // The response stream is opened before the file, so a failing request throws before
            // the file is truncated.
            InputStream in = connection.getInputStream();
            OutputStream out = new ProgressOutputStream(this, new ProgressTrackingTask(this, total),
                    new FileOutputStream(file, offset > 0), offset);
            try
            {
                byte[] buffer = new byte[8192];
                int count;
                // Stops when the flag is set or when read returns -1 at the end of the stream.
                while (!transferDone && (count = in.read(buffer)) > 0)
                {
                    out.write(buffer, 0, count);
                }
            }
            finally
            {
                out.close();
                in.close();
            }
            // False when the stream ended before the flag was set, e.g. on a dropped connection;
            // the bytes written stay in the file, so the next call resumes after them.
            return transferDone;
        }
        finally
        {
            connection.disconnect();
        }
    }
}
