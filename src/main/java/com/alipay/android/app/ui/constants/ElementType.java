/*
 * Form element types, looked up by exact constant name.
 */
package com.alipay.android.app.ui.constants;

/**
 * Element types a form's "type" attribute can name.
 */
public enum ElementType
{
    Input, Password, SimplePassword, CVV, Icon, App, Combox;

    /**
     * The type of that name, or null for an unknown name.
     */
    public static ElementType getType(String name)
    {
        // Case-sensitive linear scan: "Input" gives Input, while "input" or null gives null, so
        // callers must check the result before createElement.
        for (ElementType type : values())
        {
            if (type.name().equals(name))
            {
                return type;
            }
        }
        return null;
    }
}
