/*
 * Handles a click in the country-code alert by treating which as the chosen index: the adapter
 * highlights that position, the combox takes the matching entry from items, and the dialog closes.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.content.DialogInterface;

import com.alipay.android.app.ui.quickpay.render.element.UICombox;

import java.util.List;

/**
 * 关闭区号弹出框按钮
 *
 */
final class CountryCodeAlertConfirmListener implements DialogInterface.OnClickListener {

    private final CountryCodeAlertDialog dialog;
    private final CountryCodeAlertDialog.ContryCodeAdapter adapter;
    private final UICombox combox;
    private final List items;
    
    CountryCodeAlertConfirmListener(CountryCodeAlertDialog dialog, CountryCodeAlertDialog.ContryCodeAdapter adapter, 
            UICombox combox, List items) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.combox = combox;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.setSelectedPosition(which);
        combox.selectItem(which, items);
        // This is the DialogInterface parameter, which shadows the field, so the dialog that
        // delivered the click is the one dismissed.
        dialog.dismiss();
    }
}
