/*
 * Immutable action record holding only a type; a null type makes PayWindowController.doAction
 * throw NullPointerException.
 */
package com.alipay.android.app.ui.quickpay.jsact;

import com.alipay.android.app.ui.constants.JsActTypeEnum;

/**
 * One action that a button of the pay window runs.
 */
public class JsActModel
{
    private final JsActTypeEnum type;

    public JsActModel(JsActTypeEnum type)
    {
        this.type = type;
    }

    public final JsActTypeEnum getType()
    {
        return this.type;
    }
}
