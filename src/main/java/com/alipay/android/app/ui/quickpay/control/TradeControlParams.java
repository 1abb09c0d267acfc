/*
 * Passed to showTradeDialog; TradeControlTools reads its package-private fields directly.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.content.Context;

/**
 * A trade to confirm: the context that shows it and its data, a URI to open.
 */
public class TradeControlParams
{
    final Context context;
    final String data;

    public TradeControlParams(Context context, String data)
    {
        this.context = context;
        this.data = data;
    }
}
