/*
 * Trade confirmation: showTradeDialog builds a dialog whose single OK button goes to a
 * TradeClickListener, and handleConfirm opens the trade data as a URI.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.android.app.pay.GlobalConfig;

public final class TradeControlTools
{
    /**
     * The trade dialog; its button confirms the trade.
     */
    public static AlertDialog showTradeDialog(TradeControlParams params)
    {
        return new AlertDialog.Builder(params.context)
                .setPositiveButton(GlobalConfig.getBtnStringOK(), new TradeClickListener(params)).show();
    }

    /**
     * Opens the trade's data URI.
     */
    public static void handleConfirm(Context context, String data)
    {
        // Uri.parse accepts any string; startActivity throws ActivityNotFoundException when no app
        // can handle the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        // Needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
