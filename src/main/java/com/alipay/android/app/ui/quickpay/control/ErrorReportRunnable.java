/*
 * Turns an engine failure into UI feedback when run. A network-connection AlipayException is
 * handed to PayWindowEngine.access$2300 and nothing else happens. Text containing OutOfMemory
 * exits at once, and any other failure shows an alert whose OK button either exits or does
 * nothing.
 */
package com.alipay.android.app.ui.quickpay.control;

import com.alipay.android.app.exception.AlipayException;
import com.alipay.android.app.monitor.LoggingUtil;
import com.alipay.android.app.monitor.log.ErrorCodeEnum;
import com.alipay.android.app.pay.GlobalConfig;
import com.alipay.android.app.ui.constants.JsActTypeEnum;
import com.alipay.android.app.ui.quickpay.jsact.JsActModel;

final class ErrorReportRunnable implements Runnable
{
    final PayWindowEngine engine;
    final Throwable       error;

    ErrorReportRunnable(PayWindowEngine engine, Throwable error)
    {
        this.engine = engine;
        this.error = error;
    }

    public final void run()
    {

        String errorMessage = null;
        String strOK = GlobalConfig.getBtnStringOK();
        boolean exit = true;

        // Only an AlipayException supplies its own error code and exit choice; every other
        // throwable shows the generic system error and exits.
        if (this.error instanceof AlipayException)
        {
            AlipayException e = (AlipayException) this.error;
            if (e.getError() == ErrorCodeEnum.ERROR_CODE_NET_CONNET_ERROR)
            {
                PayWindowEngine.access$2300(this.engine);
                return;
            }

            // An AlipayException without an error code shows the generic system-error text.
            if (e.getError() == null)
            {
                errorMessage = GlobalConfig.getSystemError();
            }
            else
            {
                errorMessage = e.getError().getCode();
            }
            
            exit = e.isNeedExit();
        }
        else
        {
            errorMessage = GlobalConfig.getSystemError();
        }
        

        // With no UI manager the failure is dropped without any feedback.
        if (this.engine.uiManager != null)
        {
            String logMessage = LoggingUtil.throwableToString(this.error);
            // The match is on the logged text of the throwable, and this path exits without
            // building an alert.
            if (logMessage.contains("OutOfMemory"))
            {
                this.engine.uiManager.doAction(new JsActModel(JsActTypeEnum.Exit));
            }
            else
            {
                this.engine.uiManager.showAlert("Attention",
                        errorMessage,
                        strOK, new JsActModel[]{new JsActModel(
                        		exit ? JsActTypeEnum.Exit : JsActTypeEnum.None)}, null, null);
            }
        }
    }

}
