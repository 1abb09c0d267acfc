/*
 * Finds the library's view id resources by field name, using reflection on R.id.
 */
package com.alipay.android.app.pay.activity;

import com.alipay.android.app.R;

public final class ResUtils
{
    /**
     * The id resource of that name in the library's R.
     */
    public static int getId(String name)
    {
        try
        {
            // A missing or unreadable field becomes IllegalArgumentException, with the reflective
            // exception kept as its cause.
            return R.id.class.getField(name).getInt(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("no id resource " + name, e);
        }
    }
}
