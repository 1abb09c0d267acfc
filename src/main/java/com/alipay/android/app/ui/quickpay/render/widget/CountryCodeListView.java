/*
 * A ListView over country-code items whose adapter turns each item into a plain TextView and
 * colours it from its header flag and from one selected position. The nested adapter is also
 * subclassed by the alert dialog, and its selected position is its only changing state.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 区号列表: headers on grey, the selected row on blue.
 */
public class CountryCodeListView extends ListView {

    public CountryCodeListView(Context context, List<CountryCodeItem> items) {
        super(context);
        setAdapter(new CountryCodeAdapter(context, items));
    }

    public static class CountryCodeAdapter extends BaseAdapter {

        private final Context context;
        private final List<CountryCodeItem> items;
        /**
         * -1 matches no row, so nothing is highlighted until a position is set.
         */
        private int selectedPosition = -1;

        public CountryCodeAdapter(Context context, List<CountryCodeItem> items) {
            this.context = context;
            this.items = items;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Makes the list redraw its rows, so the new highlight shows without any other call.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old text, colour and background, so every property below is
            // set again on each call.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            CountryCodeItem item = items.get(position);
            view.setText(item.toString());
            view.setTextColor(Color.BLACK);
            view.setPadding(24, 24, 24, 24);
            // The selection takes precedence over the header colour, so a selected header is drawn
            // blue, not grey.
            if (position == selectedPosition) {
                view.setBackgroundColor(0xFFBBDEFB);
            } else {
                view.setBackgroundColor(item.isHeader() ? 0xFFE0E0E0 : Color.WHITE);
            }
            return view;
        }
    }
}
