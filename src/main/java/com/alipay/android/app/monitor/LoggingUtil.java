/*
 * Formats a throwable's stack trace as text for logging.
 */
package com.alipay.android.app.monitor;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LoggingUtil
{
    /**
     * The throwable's full stack trace, causes included, as text.
     */
    public static String throwableToString(Throwable throwable)
    {
        StringWriter writer = new StringWriter();
        // A null throwable throws NullPointerException here; every cause in the chain is written
        // too.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
