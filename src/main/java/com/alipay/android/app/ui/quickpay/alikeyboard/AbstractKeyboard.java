/*
 * Base for on-screen keyboards. Subclasses build their views in init and put them in container,
 * and their key handlers report deletes, confirms and typed text to the listener, skipping the
 * call while no listener is set. getView returns null until a subclass assigns container.
 */
package com.alipay.android.app.ui.quickpay.alikeyboard;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

public class AbstractKeyboard
{

    protected ViewGroup        container;

    protected OnKeyboardListener listener;


    public final View getView()
    {
        return this.container;
    }


    public void init(Context context)
    {

    }


    protected final void onDelete()
    {
        if (this.listener != null)
        {
            this.listener.onDel();
        }
    }


    protected final void onConfirm()
    {
        if (this.listener != null)
        {
            this.listener.onOK();
        }
    }


    protected final void input(String number)
    {
        if (this.listener != null)
        {
            this.listener.onInput(number);
        }
    }


    /**
     * Adds each view's left and top offsets while climbing the parent chain up to layout, giving
     * the view's position in layout's coordinates. For example, a view at (5, 10) inside a child
     * placed at (20, 30) gives (25, 40). A null argument gives (0, 0).
     */
    protected final Point getRelativePosition(ViewGroup layout, View view)
    {
        Point point = null;
        if (layout != null && view != null)
        {
            if (view.getParent() == layout)
            {
                point = new Point(view.getLeft(), view.getTop());
            }
            else
            {
                Point p1 = this.getRelativePosition(layout,
                        (View) view.getParent());
                point = new Point(p1.x + view.getLeft(), p1.y + view.getTop());
            }
        }
        else
        {
            point = new Point();
        }
        return point;
    }
}
