/*
 * Kinds of button action that PayWindowController.doAction dispatches on.
 */
package com.alipay.android.app.ui.constants;

public enum JsActTypeEnum
{
    None, Exit, Redo, LocalRefresh
}
