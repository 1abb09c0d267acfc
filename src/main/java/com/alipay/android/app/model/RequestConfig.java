/*
 * Immutable holder of one URL, which NetWrapperDefaultImpl passes through its decorator before
 * connecting.
 */
package com.alipay.android.app.model;

/**
 * One request's settings. The host app or test gives the URL; none is built in.
 */
public class RequestConfig
{
    private final String url;

    public RequestConfig(String url)
    {
        this.url = url;
    }

    public final String getUrl()
    {
        return this.url;
    }
}
