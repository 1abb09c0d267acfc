/*
 * Attaches a text watcher to the given EditText as soon as it is built; the watcher is given this
 * object, which holds the field and the group length.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.widget.EditText;

/**
 * 分组输入: puts a space after every groupLength characters typed into the EditText.
 */
public class FormatInput {

    final EditText editText;
    final int groupLength;

    public FormatInput(EditText editText, int groupLength) {
        this.editText = editText;
        this.groupLength = groupLength;
        editText.addTextChangedListener(new FormatInputTextWatcher(this));
    }
}
