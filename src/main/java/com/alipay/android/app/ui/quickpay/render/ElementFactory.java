/*
 * Maps parsed form nodes to model objects: every container becomes a UIBlock, and each element
 * type maps to its element class, with the three password-like types sharing UIInput(true).
 */
package com.alipay.android.app.ui.quickpay.render;

import com.alipay.android.app.ui.constants.ElementType;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.container.UIBlock;
import com.alipay.android.app.ui.quickpay.render.element.BaseElement;
import com.alipay.android.app.ui.quickpay.render.element.UIApp;
import com.alipay.android.app.ui.quickpay.render.element.UICombox;
import com.alipay.android.app.ui.quickpay.render.element.UIIcon;
import com.alipay.android.app.ui.quickpay.render.element.UIInput;

import org.json.JSONObject;

/**
 * Creates the container or element for a form node.
 */
public final class ElementFactory
{
    /**
     * "block" and "component" nodes alike are UIBlocks.
     */
    public static IUIContainer createContainer(JSONObject jsonobject)
    {
        // The node is not read here, so blocks and components cannot differ yet.
        return new UIBlock();
    }

    /**
     * Null for a type that has no element class.
     */
    public static BaseElement<?> createElement(ElementType elementtype)
    {
        // A switch on a null type throws NullPointerException, so the null that
        // ElementType.getType returns for an unknown name must be caught before this call.
        switch (elementtype)
        {
            case Input:
                return new UIInput(false);
            case Password:
            case SimplePassword:
            case CVV:
                return new UIInput(true);
            case Icon:
                return new UIIcon();
            case App:
                return new UIApp();
            case Combox:
                return new UICombox();
            // Every constant has a case above, so this line only guards against a type that has
            // none.
            default:
                return null;
        }
    }
}
