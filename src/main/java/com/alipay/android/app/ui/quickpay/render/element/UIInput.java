/*
 * Makes the EditText for one form input: the constructor flag decides whether typed text is
 * masked, and the view takes the inherited enabled flag when it is created.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

/**
 * Input field for the Input, Password, SimplePassword and CVV types; all but Input hide their text.
 */
public class UIInput extends BaseElement<EditText> {

    private final boolean password;

    public UIInput(boolean password) {
        this.password = password;
    }

    @Override
    public EditText generateView(Activity activity) {
        EditText editText = new EditText(activity);
        // Without the flag the EditText keeps its default input type and shows what is typed.
        if (password) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setEnabled(enabled);
        return editText;
    }
}
