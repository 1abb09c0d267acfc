/*
 * Wraps a stream and counts the bytes returned by single-byte reads, skipping the -1 end-of-stream
 * value. Bulk reads fall back to InputStream's default, which calls read() once per byte, so they
 * are counted too.
 */
package com.alipay.android.app.ui.net;

import java.io.IOException;
import java.io.InputStream;

final class CountingInputStream extends InputStream
{
    final NetWrapperDefaultImpl wrapper;
    int bytesRead;
    final InputStream stream;

    public CountingInputStream(NetWrapperDefaultImpl wrapper, InputStream stream)
    {
        super();
        this.bytesRead = 0;

        this.wrapper = wrapper;
        this.stream = stream;
    }

    public final int read() throws IOException
    {
        int v = this.stream.read();

        if (v >= 0)
        {
            ++this.bytesRead;
        }

        return v;
    }

}
