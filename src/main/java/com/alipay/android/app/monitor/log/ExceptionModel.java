/*
 * Immutable error record whose toString is the line LogEngine writes.
 */
package com.alipay.android.app.monitor.log;

/**
 * One logged error: its type, its code and a message.
 */
public class ExceptionModel
{
    private final ErrorTypeEnum type;
    private final ErrorCodeEnum code;
    private final String message;

    public ExceptionModel(ErrorTypeEnum type, ErrorCodeEnum code, String message)
    {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString()
    {
        // Enums print their constant names, e.g. "BIZ_ERROR ERROR_CODE_LOST_ENTY: bad json".
        return this.type + " " + this.code + ": " + this.message;
    }
}
