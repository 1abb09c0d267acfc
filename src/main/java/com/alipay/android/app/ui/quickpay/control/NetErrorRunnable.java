/*
 * Shows a network-error alert through the engine's UI manager, which must be non-null when this
 * runs. The cancel button carries a None action and the retry button carries a Redo action.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.text.TextUtils;

import com.alipay.android.app.pay.GlobalConfig;
import com.alipay.android.app.ui.constants.JsActTypeEnum;
import com.alipay.android.app.ui.quickpay.jsact.JsActModel;

final class NetErrorRunnable implements Runnable
{
    final PayWindowEngine engine;
    final String errorMessage;

    NetErrorRunnable(PayWindowEngine engine)
    {
        this.engine = engine;
        // The message is always null here, so run always falls back to the configured
        // network-error text.
        this.errorMessage = null;
    }

    public final void run()
    {
        String errorMessage = this.errorMessage;
        if (TextUtils.isEmpty(errorMessage))
        {
            errorMessage = GlobalConfig.getNetError();
        }
        
        String strRetry = GlobalConfig.getBtnStringRetry();
        String strCancel = GlobalConfig.getBtnStringCancel();
        
        this.engine.uiManager.showAlert(null,
                errorMessage,
                strCancel,
                new JsActModel[]{new JsActModel(JsActTypeEnum.None)},
                strRetry, new JsActModel[]{new JsActModel(JsActTypeEnum.Redo)});
    }

}
