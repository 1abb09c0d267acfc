/*
 * Close-button click handler that calls cancel on the CustomDialog it was built with, whichever
 * view was clicked.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.view.View;

/**
 * 关闭按钮监听器
 *
 */
final class CustomDialogCloseListener implements View.OnClickListener {
    
    private final CustomDialog dialog;
    
    CustomDialogCloseListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 直接调用取消回调
        dialog.cancel();
    }
}
