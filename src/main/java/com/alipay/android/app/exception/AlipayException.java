/*
 * Unchecked exception carrying an error code and an exit flag with its message; PayWindowEngine
 * raises it with needExit false and the I/O failure's text when a form request cannot be sent or
 * read.
 */
package com.alipay.android.app.exception;

import com.alipay.android.app.monitor.log.ErrorCodeEnum;

/**
 * Unchecked error of the pay UI. It carries an error code and whether the pay window must exit
 * after it is reported.
 */
public class AlipayException extends RuntimeException
{
    private final ErrorCodeEnum error;
    private final boolean needExit;

    public AlipayException(ErrorCodeEnum error, boolean needExit, String message)
    {
        super(message);
        this.error = error;
        this.needExit = needExit;
    }

    public final ErrorCodeEnum getError()
    {
        return this.error;
    }

    public final boolean isNeedExit()
    {
        return this.needExit;
    }
}
