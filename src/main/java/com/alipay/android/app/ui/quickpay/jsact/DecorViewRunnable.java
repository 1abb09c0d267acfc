/*
 * Applies the UI properties from UIPropUtil to the helper activity's window decor view whenever
 * this runnable is run.
 */
package com.alipay.android.app.ui.quickpay.jsact;

import com.alipay.android.app.ui.util.UIPropUtil;

final class DecorViewRunnable
    implements Runnable
{

    DecorViewRunnable(JsActHandleHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        UIPropUtil.applyProps(helper.activity.getWindow().getDecorView());
    }

    final JsActHandleHelper helper;
}
