/*
 * Maps WinTypeEnum constants to case numbers by ordinal: EMPTYFULLSCREEN becomes 1, FULLSCREEN
 * becomes 2 and every other constant stays 0. A constant missing at run time raises a
 * NoSuchFieldError that is caught, so that entry stays 0.
 */
package com.alipay.android.app.ui.quickpay.control;

import com.alipay.android.app.ui.constants.WinTypeEnum;

final class WinTypeSwitchMap
{
    static final int[] $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum = new int[WinTypeEnum.values().length];

    static
    {
        try
        {
            $SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[WinTypeEnum.EMPTYFULLSCREEN.ordinal()] = 1;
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
    }
}
