/*
 * A country-code picker. parseJson collects name and code pairs from "items", and generateView
 * returns a TextView that opens one of two dialogs when clicked. selectItem, called with a
 * position and a list, shows that entry's text and records the position in selectedIndex, which
 * the alert dialog receives.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.ui.quickpay.render.widget.CountryCodeAlertDialog;
import com.alipay.android.app.ui.quickpay.render.widget.CountryCodeItem;
import com.alipay.android.app.ui.quickpay.render.widget.CountryCodeSelectorDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 区号选择控件: shows the chosen "items" entry and opens a country-code dialog on click.
 */
public class UICombox extends BaseElement<TextView> {

    private final List<CountryCodeItem> items = new ArrayList<CountryCodeItem>();
    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedIndex = -1;
    /**
     * Set by generateView, so selectItem must not run before generateView.
     */
    private TextView textView;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray array = json.optJSONArray("items");
        // A missing or non-array "items" leaves the list empty; entries are appended, so parsing
        // twice adds them twice.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            items.add(new CountryCodeItem(item.optString("name"), item.optString("code")));
        }
    }

    public void selectItem(int position, List items) {
        selectedIndex = position;
        textView.setText(items.get(position).toString());
    }

    /**
     * Items holding a section header (code "-1") open the sectioned selector, others the alert
     * list.
     */
    @Override
    public TextView generateView(final Activity activity) {
        textView = new TextView(activity);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One header anywhere is enough to open the sectioned selector; otherwise the
                // alert list opens with the current selection, or -1 when there is none.
                for (CountryCodeItem item : items) {
                    if (item.isHeader()) {
                        new CountryCodeSelectorDialog(activity, UICombox.this, items).show();
                        return;
                    }
                }
                new CountryCodeAlertDialog(activity, UICombox.this, items, selectedIndex).show();
            }
        });
        return textView;
    }
}
