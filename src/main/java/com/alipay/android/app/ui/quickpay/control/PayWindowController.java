/*
 * Puts the pay window's forms and alerts on screen and runs their button actions. showForm first
 * dismisses any dialog, toast or popup it holds, then builds one vertical layout from the form's
 * containers and shows it as a dialog, as the activity's content, as a toast or as a popup.
 * doAction turns an action into an engine exit, an engine redo, or a re-show of the engine's
 * current form. After showForm, at most one of dialog, toast and popupWindow is non-null;
 * PayWindowEngine calls showForm on the UI thread.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alipay.android.app.ui.constants.WinTypeEnum;
import com.alipay.android.app.ui.quickpay.jsact.JsActHandleHelper;
import com.alipay.android.app.ui.quickpay.jsact.JsActModel;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.widget.CustomDialog;
import com.alipay.android.app.ui.quickpay.render.window.IUIForm;

import java.util.List;

/**
 * Shows the pay window's forms and alerts and runs their actions.
 */
public class PayWindowController implements IUIForm
{
    private final Activity activity;
    private final PayWindowEngine engine;
    /**
     * These hold the window showForm last opened; dismiss closes and clears them.
     */
    CustomDialog dialog;
    Toast toast;
    PopupWindow popupWindow;

    PayWindowController(Activity activity, PayWindowEngine engine)
    {
        this.activity = activity;
        this.engine = engine;
    }

    /**
     * An alert whose buttons run their actions; a null button text leaves that button out.
     */
    public final AlertDialog showAlert(String title, String msg, String btn1, JsActModel[] acts1, String btn2,
            JsActModel[] acts2)
    {
        // btn1 becomes the negative button and btn2 the positive one; the back key goes to the
        // same BackKeyListener that showForm's dialogs use.
        return new AlertDialog.Builder(this.activity).setTitle(title).setMessage(msg)
                .setNegativeButton(btn1, actionListener(acts1)).setPositiveButton(btn2, actionListener(acts2))
                .setOnKeyListener(new BackKeyListener(this)).show();
    }

    private DialogInterface.OnClickListener actionListener(final JsActModel[] acts)
    {
        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // acts must be non-null for a button that is shown; an empty array only closes the
                // alert, and the actions run in array order.
                for (JsActModel act : acts)
                {
                    doAction(act);
                }
            }
        };
    }

    public final void doAction(JsActModel act)
    {
        // Case numbers come from an ordinal lookup table, not from the enum's declaration order; a
        // null type throws NullPointerException, and a type with no case does nothing.
        switch (JsActSwitchMap.$SwitchMap$com$alipay$android$app$ui$constants$JsActTypeEnum[act.getType().ordinal()])
        {
            case 1:
                this.engine.exit();
                break;
            case 2:
                this.engine.redo();
                break;
            case 3:
                // Rebuilds fresh views from the engine's last window type and form, then queues
                // the decor-view refresh to run after this call.
                showForm(this.engine.winType, this.engine.form);
                new JsActHandleHelper(this.activity).localRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the shown window with the form's views in a window of the given type.
     */
    final void showForm(WinTypeEnum winType, List<IUIContainer> form)
    {
        // Closing first keeps an earlier dialog, toast or popup from staying behind the new one;
        // content set with setContentView is simply replaced.
        dismiss();
        switch (JsActSwitchMap.$SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[winType.ordinal()])
        {
            case 1:
                // Every case calls formView, so each container builds new views every time a form
                // is shown.
                this.dialog = new CustomDialog(this.activity, formView(form));
                this.dialog.setOnKeyListener(new BackKeyListener(this));
                this.dialog.show();
                break;
            case 2:
                this.activity.setContentView(formView(form));
                break;
            case 3:
                this.toast = new Toast(this.activity);
                this.toast.setView(formView(form));
                this.toast.show();
                break;
            case 4:
                // Full width and wrapped height, centred over the activity's decor view.
                this.popupWindow = new PopupWindow(formView(form), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    private View formView(List<IUIContainer> form)
    {
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Containers are added top to bottom in list order; a null list throws
        // NullPointerException.
        for (IUIContainer container : form)
        {
            layout.addView(container.generateView(this.activity));
        }
        return layout;
    }

    final void dismiss()
    {
        // Each reference is cleared after closing, so a second call does nothing.
        if (this.dialog != null)
        {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (this.toast != null)
        {
            this.toast.cancel();
            this.toast = null;
        }
        if (this.popupWindow != null)
        {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }
}
