package com.alipay.android.app.ui.net;

import java.math.BigDecimal;

/**
 * Reports transfer progress against totalBytes, at most once per second.
 */
final class ProgressTrackingTask extends ProgressListener
{
    final NetWrapperDefaultImpl wrapper2;
    final long totalBytes;
    long lastUpdateTime = -1L;

    ProgressTrackingTask(NetWrapperDefaultImpl wrapper, long totalBytes)
    {
        super(wrapper, (byte) 0);

        this.wrapper2 = wrapper;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void onProgress(int progress)
    {

        // Only an exact match ends the transfer. The int progress never equals a total above the
        // int range.
        if ((long) progress == this.totalBytes)
        {
            NetWrapperDefaultImpl.access$1500();
        }
        else if (this.lastUpdateTime < 0L)
        {
            // The first callback only starts the clock.
            this.lastUpdateTime = System.currentTimeMillis();
        }
        else
        {
            if (System.currentTimeMillis() - this.lastUpdateTime <= 1000L)
            {
                ;
            }
            else
            {
                // For example, 512 of 2048 bytes gives 25.00. Mode 4 rounds half up.
                float progRateF = (float) progress / (float) this.totalBytes;
                BigDecimal bigDecimal = (new BigDecimal(
                        (double) progRateF * 100.0D)).setScale(2, 4);
                StringBuilder append = (new StringBuilder("\u5df2\u4e0b\u8f7d\uff1a"))
                        .append(bigDecimal.toPlainString()).append("%");
                this.lastUpdateTime = System.currentTimeMillis();

                return;
            }
        }

        return;
    }
}
