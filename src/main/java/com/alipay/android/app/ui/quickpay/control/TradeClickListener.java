/*
 * Passes a dialog click to TradeControlTools.handleConfirm with the context and data from its
 * params, whichever button was pressed.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.content.DialogInterface;

final class TradeClickListener implements DialogInterface.OnClickListener
{
    final TradeControlParams params;
    
    TradeClickListener(TradeControlParams params)
    {
        this.params = params;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
       TradeControlTools.handleConfirm(this.params.context, params.data);
    }
    
}
