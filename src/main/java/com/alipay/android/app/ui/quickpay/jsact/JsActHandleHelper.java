/*
 * Holds an activity so that a local refresh can be queued on its window's decor view.
 */
package com.alipay.android.app.ui.quickpay.jsact;

import android.app.Activity;

/**
 * Runs the window-wide part of an action on the activity.
 */
public class JsActHandleHelper
{
    final Activity activity;

    public JsActHandleHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Applies the UI properties to the decor view again once the UI thread is free.
     */
    public final void localRefresh()
    {
        // The DecorViewRunnable runs only after the current UI-thread work has finished, such as
        // the showForm call just before this in doAction.
        this.activity.getWindow().getDecorView().post(new DecorViewRunnable(this));
    }
}
