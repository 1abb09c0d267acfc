/*
 * Fixed English texts for alerts and buttons; every call returns the same literal, and
 * TradeControlTools takes its OK label from here.
 */
package com.alipay.android.app.pay;

/**
 * Texts of the pay window's alerts and buttons.
 */
public final class GlobalConfig
{
    public static String getBtnStringOK()
    {
        return "OK";
    }

    public static String getBtnStringRetry()
    {
        return "Retry";
    }

    public static String getBtnStringCancel()
    {
        return "Cancel";
    }

    public static String getSystemError()
    {
        return "System error, please try again later";
    }

    public static String getNetError()
    {
        return "Network error, please check your connection";
    }
}
