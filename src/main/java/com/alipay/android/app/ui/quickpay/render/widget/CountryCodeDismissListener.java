/*
 * Closes whichever dialog delivered the click, whatever button was pressed; the parameter named
 * dialog shadows the stored field.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.content.DialogInterface;

/**
 * 关闭区号弹出框按钮
 *
 */
final class CountryCodeDismissListener implements DialogInterface.OnClickListener {

    private final CountryCodeAlertDialog dialog;
    
    CountryCodeDismissListener(CountryCodeAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
