package com.alipay.android.app.ui.quickpay.render.window;

/**
 * The window that a parsed form belongs to.
 */
public interface IUIForm
{
}
