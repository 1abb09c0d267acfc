/*
 * View click handler that calls cancel on the CustomDialog given at construction; the clicked view
 * is not consulted.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.view.View;

/**
 * 取消按钮监听器
 *
 */
final class CustomDialogCancelListener implements View.OnClickListener {
    
    private final CustomDialog dialog;
    
    CustomDialogCancelListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 直接调用取消
        dialog.cancel();
    }
}
