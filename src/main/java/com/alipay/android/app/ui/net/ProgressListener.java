package com.alipay.android.app.ui.net;

/**
 * Base for progress callbacks bound to one NetWrapperDefaultImpl. Subclasses receive byte counts
 * through onProgress.
 */
abstract class ProgressListener
{
    final NetWrapperDefaultImpl wrapper;

    private ProgressListener(NetWrapperDefaultImpl wrapper)
    {
        this.wrapper = wrapper;
    }

    // Accessor for the private constructor; the byte argument is unused.
    ProgressListener(NetWrapperDefaultImpl wrapper, byte flag)
    {
        this(wrapper);
    }

    public abstract void onProgress(int progress);
}
