/*
 * Error codes, each paired with user-facing text; ExceptionModel prints the constant name, not
 * this text.
 */
package com.alipay.android.app.monitor.log;

/**
 * Error codes; getCode is the readable text shown to the user.
 */
public enum ErrorCodeEnum
{
    ERROR_CODE_LOST_ENTY("The payment form could not be read"),
    ERROR_CODE_UNKNOW_ELEMENT_TYPE("The payment form holds an unknown element"),
    ERROR_CODE_NET_CONNET_ERROR("The network connection failed");

    private final String code;

    ErrorCodeEnum(String code)
    {
        this.code = code;
    }

    public final String getCode()
    {
        return this.code;
    }
}
