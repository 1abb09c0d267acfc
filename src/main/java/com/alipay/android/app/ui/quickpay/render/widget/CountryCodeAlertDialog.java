/*
 * Wraps a platform alert dialog that lists country codes for a combox. The constructor chooses the
 * list style from the selected index and attaches a listener that is given this wrapper, the
 * adapter, the combox and the items. It also adds a negative button with the configured cancel
 * text and builds the dialog once, so show() only displays it.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.alipay.android.app.pay.GlobalConfig;
import com.alipay.android.app.ui.quickpay.render.element.UICombox;

import java.util.List;

/**
 * 区号弹出框: an alert list of the items; a tap chooses one for the combox.
 */
public class CountryCodeAlertDialog {

    private final AlertDialog dialog;

    /**
     * With a selected position the list is single-choice and shows it checked.
     */
    public CountryCodeAlertDialog(Context context, UICombox combox, List<CountryCodeItem> items, int selected) {
        ContryCodeAdapter adapter = new ContryCodeAdapter(context, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Any negative index, such as -1, means nothing is preselected, and the plain adapter list
        // is used.
        if (selected >= 0) {
            // The adapter paints the highlight itself, so it must be told the position as well as
            // the builder.
            adapter.setSelectedPosition(selected);
            builder.setSingleChoiceItems(adapter, selected,
                    new CountryCodeAlertSelectListener(this, adapter, combox, items));
        } else {
            builder.setAdapter(adapter, new CountryCodeAlertConfirmListener(this, adapter, combox, items));
        }
        builder.setNegativeButton(GlobalConfig.getBtnStringCancel(), new CountryCodeDismissListener(this));
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    static class ContryCodeAdapter extends CountryCodeListView.CountryCodeAdapter {

        ContryCodeAdapter(Context context, List<CountryCodeItem> items) {
            super(context, items);
        }
    }
}
