package com.alipay.android.app.ui.quickpay.render.widget;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.android.app.ui.quickpay.render.element.UICombox;

/**
 * 列表项监听器
 * 
 *
 */
final class CountryCodeSelectorItemClickListener implements
        AdapterView.OnItemClickListener {
    
    private final CountryCodeSelectorDialog dialog;
    private final UICombox combox;
    
    CountryCodeSelectorItemClickListener(CountryCodeSelectorDialog dialog, UICombox combox) {
        this.dialog = dialog;
        this.combox = combox;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        ((CountryCodeListView.CountryCodeAdapter) dialog.listView.getAdapter()).setSelectedPosition(position);

        // The highlight moves on every tap, but an item whose code is "-1" neither updates the
        // combox nor closes the dialog.
        if (!dialog.countryCodeItems.get(position).getCode().equals("-1")) {
            combox.selectItem(position, dialog.countryCodeItems);
            dialog.selectorDialog.dismiss();
        }
    }
}
