/*
 * Holds a payload's bytes and an int state that starts at 0; the accessors pass the array
 * reference itself, not a copy.
 */
package com.alipay.android.app.ui.packaging;

public class PackModel
{
    private int    state = 0;
    private byte[] data;


    public final int getState()
    {
        return this.state;
    }


    public final void setState(int state)
    {
        this.state = state;
    }


    public final byte[] getData()
    {
        return this.data;
    }


    public final void setData(byte[] data)
    {
        this.data = data;
    }

}
