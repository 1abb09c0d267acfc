/*
 * A Dialog that stacks a caller's view vertically between two buttons, and each button's listener
 * is given this dialog.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alipay.android.app.pay.GlobalConfig;

/**
 * 自定义对话框: the content between a close button and a cancel button, both of which cancel it.
 */
public class CustomDialog extends Dialog {

    final Button closeButton;
    final Button cancelButton;

    public CustomDialog(Context context, View content) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new CustomDialogCloseListener(this));
        cancelButton = new Button(context);
        cancelButton.setText(GlobalConfig.getBtnStringCancel());
        cancelButton.setOnClickListener(new CustomDialogCancelListener(this));
        // The order of addView calls sets the vertical order: close on top, then the caller's
        // view, then cancel.
        layout.addView(closeButton);
        // addView throws IllegalStateException if the content already has a parent, so the view
        // passed in must not be attached elsewhere.
        layout.addView(content);
        layout.addView(cancelButton);
        setContentView(layout);
    }
}
