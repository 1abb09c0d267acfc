/*
 * Shows the country-code list in a bare Dialog and sends item clicks to a listener built with this
 * object and the combox. The fields are package-visible, so classes in this package, such as that
 * listener, can read the list, the items and the dialog.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.app.Dialog;
import android.content.Context;

import com.alipay.android.app.ui.quickpay.render.element.UICombox;

import java.util.List;

/**
 * 分组区号选择框: a list whose section headers can be highlighted but not chosen.
 */
public class CountryCodeSelectorDialog {

    final CountryCodeListView listView;
    final List<CountryCodeItem> countryCodeItems;
    final Dialog selectorDialog;

    public CountryCodeSelectorDialog(Context context, UICombox combox, List<CountryCodeItem> items) {
        countryCodeItems = items;
        listView = new CountryCodeListView(context, items);
        listView.setOnItemClickListener(new CountryCodeSelectorItemClickListener(this, combox));
        selectorDialog = new Dialog(context);
        selectorDialog.setContentView(listView);
    }

    public void show() {
        selectorDialog.show();
    }
}
