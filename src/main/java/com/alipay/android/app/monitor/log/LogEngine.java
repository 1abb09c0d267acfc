/*
 * One shared, eagerly created instance that sends error records to Log.e and extra information to
 * Log.i, both under the tag "LogEngine".
 */
package com.alipay.android.app.monitor.log;

import android.util.Log;

/**
 * Writes the library's error and extra-information records to android.util.Log.
 */
public final class LogEngine
{
    private static final String TAG = "LogEngine";
    private static final LogEngine instance = new LogEngine();

    public static LogEngine getInstance()
    {
        return instance;
    }

    public final void addException(ExceptionModel model)
    {
        // Writes the type, code name and message from ExceptionModel.toString.
        Log.e(TAG, model.toString());
    }

    public final void addExtInfo(String info)
    {
        Log.i(TAG, info);
    }
}
