/*
 * Throttles progress reports against a known total. Reaching the total exactly calls
 * NetWrapperDefaultImpl.access$1500. Before that, the first report only records the time, and
 * later reports act at most once per second, each time working out a percentage rounded to two
 * places.
 */
package com.alipay.android.app.ui.net;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

        // The comparison is exact, so a count that skips past the total never takes this branch.
        if (progress == this.totalBytes)
        {
            NetWrapperDefaultImpl.access$1500();
        }
        else if (this.lastUpdateTime < 0L)
        {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        else
        {
            // Reports within 1000 ms of the last recorded time do nothing and leave the timestamp
            // unchanged.
            if (System.currentTimeMillis() - this.lastUpdateTime <= 1000L)
            {
                ;
            }
            else
            {
                // For example, 512 of 2048 bytes gives 25.00.
                float progRateF = (float) progress / this.totalBytes;
                // If totalBytes is zero and progress is not, the ratio is infinite and new
                // BigDecimal throws NumberFormatException.
                BigDecimal bigDecimal = (new BigDecimal(
                        progRateF * 100.0D)).setScale(2, RoundingMode.HALF_UP);
                new StringBuilder("\u5df2\u4e0b\u8f7d\uff1a")
                        .append(bigDecimal.toPlainString()).append("%");
                this.lastUpdateTime = System.currentTimeMillis();

                return;
            }
        }

        return;
    }
}
