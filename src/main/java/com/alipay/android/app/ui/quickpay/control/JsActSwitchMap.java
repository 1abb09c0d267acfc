/*
 * Maps enum constants to case numbers by ordinal. Exit, Redo and LocalRefresh of JsActTypeEnum
 * become 1 to 3, and DIALOG, FULLSCREEN, TOAST and POPUPWINDOW of WinTypeEnum become 1 to 4. Every
 * other constant keeps the default 0. Both arrays are sized from values(), so every ordinal is a
 * valid index. Each assignment sits in its own try, so a constant missing at run time raises a
 * NoSuchFieldError that is caught, leaving only that entry at 0.
 */
package com.alipay.android.app.ui.quickpay.control;

import com.alipay.android.app.ui.constants.JsActTypeEnum;
import com.alipay.android.app.ui.constants.WinTypeEnum;

final class JsActSwitchMap
{
    /**
     * Callers must index with an enum's ordinal, not with a case number.
     */
    static final int[] $SwitchMap$com$alipay$android$app$ui$constants$JsActTypeEnum = new int[JsActTypeEnum.values().length];
    static final int[] $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum;

    static
    {
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$JsActTypeEnum[JsActTypeEnum.Exit.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$JsActTypeEnum[JsActTypeEnum.Redo.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$JsActTypeEnum[JsActTypeEnum.LocalRefresh.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum = new int[WinTypeEnum.values().length];
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[WinTypeEnum.DIALOG.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[WinTypeEnum.FULLSCREEN.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[WinTypeEnum.TOAST.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[WinTypeEnum.POPUPWINDOW.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
