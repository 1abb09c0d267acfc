/*
 * Three callbacks; onInput carries the key's text as a String.
 */
package com.alipay.android.app.ui.quickpay.alikeyboard;

/**
 * Receives a keyboard's key input, delete and confirm events.
 */
public interface OnKeyboardListener
{
    void onInput(String input);

    void onDel();

    void onOK();
}
