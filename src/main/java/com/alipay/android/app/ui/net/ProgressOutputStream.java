/*
 * Buffers output for another stream and reports the running byte total to its ProgressListener
 * after each array write, starting from the count given to the constructor. The listener must not
 * be null, or the first array write throws.
 */
package com.alipay.android.app.ui.net;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ProgressOutputStream extends BufferedOutputStream
{
    final NetWrapperDefaultImpl wrapper;
    int bytesWritten;
    ProgressListener progressListener;

    public ProgressOutputStream(NetWrapperDefaultImpl wrapper,
                                ProgressListener l, OutputStream outputStream,
                                long bytesWritten)
    {
        super(outputStream, 89120);

        this.wrapper = wrapper;
        this.progressListener = l;
        // The starting count is narrowed to int, so totals above Integer.MAX_VALUE wrap around.
        this.bytesWritten = (int) bytesWritten;
    }


    public final synchronized void flush() throws IOException
    {
        super.flush();
    }


    public final synchronized void write(byte[] buffer, int offset, int count)
            throws IOException
    {
        super.write(buffer, offset, count);

        // The total rises when bytes enter the buffer, not when they reach the wrapped stream;
        // single-byte writes don't pass through here and aren't counted.
        this.bytesWritten += count;

        this.progressListener.onProgress(this.bytesWritten);
    }
}
