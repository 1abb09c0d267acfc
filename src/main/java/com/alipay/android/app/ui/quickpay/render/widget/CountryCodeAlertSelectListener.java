/*
 * Reacts to a pick in the country-code alert list: which is used as the index into both the
 * adapter and items, so it must be a valid position in items.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.content.DialogInterface;

import com.alipay.android.app.ui.quickpay.render.element.UICombox;

import java.util.List;

/**
 * 区号列表选择事件监听
 * 
 *
 */
final class CountryCodeAlertSelectListener implements
        DialogInterface.OnClickListener {
    
    private final CountryCodeAlertDialog dialog;
    private final CountryCodeAlertDialog.ContryCodeAdapter adapter;
    private final UICombox combox;
    private final List items;
    
    CountryCodeAlertSelectListener(CountryCodeAlertDialog dialog, CountryCodeAlertDialog.ContryCodeAdapter adapter, 
            UICombox combox, List items) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.combox = combox;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The highlight is set before the combox is updated, and the dialog (the one passed in,
        // not the field) is dismissed last.
        adapter.setSelectedPosition(which);
        combox.selectItem(which, items);
        dialog.dismiss();
    }
}
