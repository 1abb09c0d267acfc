/*
 * State shared by every element and container: parent, form, the inBlock mark, and the "enabled"
 * flag that canRequestFocus reports.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.view.View;

import com.alipay.android.app.ui.quickpay.render.IUIElement;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.window.IUIForm;

import org.json.JSONObject;

/**
 * Base of every element: its parent, form, whether it stands directly in a block, and "enabled"
 * (default true), which decides whether it can take the focus.
 */
public abstract class BaseElement<T extends View> implements IUIElement<T> {

    protected IUIContainer parent;
    protected IUIForm form;
    protected boolean inBlock;
    /**
     * Stays true unless parseJson reads an explicit false.
     */
    protected boolean enabled = true;

    @Override
    public void setParent(IUIContainer parent) {
        this.parent = parent;
    }

    @Override
    public void setForm(IUIForm form) {
        this.form = form;
    }

    public final void setInBlock() {
        // Nothing in this class clears the mark again.
        this.inBlock = true;
    }

    public final boolean canRequestFocus() {
        return enabled;
    }

    @Override
    public void parseJson(JSONObject json) {
        // Subclasses call this first from their own parseJson; dropping that super call would
        // leave enabled true whatever the JSON says.
        enabled = json.optBoolean("enabled", true);
    }
}
