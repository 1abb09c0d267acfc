/*
 * Container contract: children are added in order, isWrapper reports the "wrapper" flag, and
 * dispose drops the children.
 */
package com.alipay.android.app.ui.quickpay.render.container;

import android.view.ViewGroup;

import com.alipay.android.app.ui.quickpay.render.IUIElement;

/**
 * A form node that holds other nodes. A wrapper ("wrapper": true) only passes its child containers
 * on and is disposed.
 */
public interface IUIContainer extends IUIElement<ViewGroup> {

    void addChild(IUIElement<?> element);

    boolean isWrapper();

    void dispose();
}
