/*
 * Contract of a form node: it is given its parent and form, parseJson reads its attributes, and
 * generateView builds a view of type T; the implementations read parsed fields in generateView, so
 * parseJson must run first.
 */
package com.alipay.android.app.ui.quickpay.render;

import android.app.Activity;
import android.view.View;

import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.window.IUIForm;

import org.json.JSONObject;

/**
 * One node of a parsed form: it reads its JSON attributes and makes its view.
 */
public interface IUIElement<T extends View>
{
    void setParent(IUIContainer iuicontainer);

    void setForm(IUIForm iuiform);

    void parseJson(JSONObject jsonobject);

    T generateView(Activity activity);
}
