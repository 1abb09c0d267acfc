/*
 * Consumes the back key in the dialog it is attached to, so back presses never reach the dialog's
 * own handling. It returns false for every other key, so those are handled as usual.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    final PayWindowController controller;

    BackKeyListener(PayWindowController controller)
    {
        this.controller = controller;
    }

    public final boolean onKey(DialogInterface dialog, int keycode, KeyEvent event)
    {
        if (keycode == KeyEvent.KEYCODE_BACK)
        {

            return true;
        }
        else
        {
            return false;
        }
    }

}
