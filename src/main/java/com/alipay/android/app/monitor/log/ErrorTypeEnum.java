/*
 * Error categories for ExceptionModel; business errors are the only one.
 */
package com.alipay.android.app.monitor.log;

public enum ErrorTypeEnum
{
    BIZ_ERROR
}
