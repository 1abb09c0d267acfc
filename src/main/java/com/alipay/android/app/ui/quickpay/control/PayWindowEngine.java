/*
 * Drives one pay window. request saves its arguments, then on a new thread posts them through
 * NetWrapperDefaultImpl and parses the JSON reply into a window type and a list of containers. The
 * window type and containers go to the controller on the UI thread, and every failure goes there
 * as an ErrorReportRunnable. winType and form are written only on the UI thread, where the
 * controller's local refresh and exit read them. redo replays the last request.
 */
package com.alipay.android.app.ui.quickpay.control;

import android.app.Activity;

import com.alipay.android.app.exception.AlipayException;
import com.alipay.android.app.model.RequestConfig;
import com.alipay.android.app.monitor.log.ErrorCodeEnum;
import com.alipay.android.app.ui.constants.WinTypeEnum;
import com.alipay.android.app.ui.net.NetWrapperDefaultImpl;
import com.alipay.android.app.ui.packaging.PackModel;
import com.alipay.android.app.ui.packaging.decorator.BaseDecorator;
import com.alipay.android.app.ui.quickpay.render.UiParser;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * The pay window's start: it requests a form off the UI thread, answered as
 * {"winType": WinTypeEnum name, "form": [...]}, and has the controller show it.
 */
public class PayWindowEngine
{
    final Activity activity;
    final PayWindowController uiManager;
    /**
     * One wrapper with the default decorator serves every request of this engine.
     */
    private final NetWrapperDefaultImpl wrapper = new NetWrapperDefaultImpl(new BaseDecorator());
    // Before any form the window is an empty full screen.
    WinTypeEnum winType = WinTypeEnum.EMPTYFULLSCREEN;
    List<IUIContainer> form;
    private RequestConfig lastConfig;
    private String lastBody;

    public PayWindowEngine(Activity activity)
    {
        this.activity = activity;
        this.uiManager = new PayWindowController(activity, this);
    }

    static void access$2300(PayWindowEngine engine)
    {
        // Posts a NetErrorRunnable for this engine to the UI thread, so it can be called from any
        // thread.
        engine.activity.runOnUiThread(new NetErrorRunnable(engine));
    }

    /**
     * Failures reach ErrorReportRunnable on the UI thread; an I/O failure as a network error.
     */
    public void request(final RequestConfig config, final String body)
    {
        // Saved on the caller's thread before the worker starts, so redo replays exactly these
        // arguments.
        this.lastConfig = config;
        this.lastBody = body;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Throwable error;
                try
                {
                    PackModel pack = wrapper.request(config, body);
                    // The reply is decoded as UTF-8; a missing "winType" or "form" key throws
                    // JSONException and an unknown type name throws IllegalArgumentException, and
                    // the Throwable branch reports both.
                    JSONObject json = new JSONObject(new String(pack.getData(), StandardCharsets.UTF_8));
                    final WinTypeEnum type = WinTypeEnum.valueOf(json.getString("winType"));
                    // Only the model is built on this thread; views are made later by showForm on
                    // the UI thread.
                    final List<IUIContainer> containers = new UiParser().parseContainers(uiManager, json.getJSONArray("form"));
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Both are set in the same UI-thread task that shows them, so readers
                            // on the UI thread always see the type and form of one reply.
                            winType = type;
                            form = containers;
                            uiManager.showForm(type, containers);
                        }
                    });
                    // Returning here skips the error report below.
                    return;
                }
                catch (IOException e)
                {
                    // Marked needExit false and given the I/O exception's text as its message.
                    error = new AlipayException(ErrorCodeEnum.ERROR_CODE_NET_CONNET_ERROR, false, e.toString());
                }
                catch (Throwable t)
                {
                    error = t;
                }
                activity.runOnUiThread(new ErrorReportRunnable(PayWindowEngine.this, error));
            }
        }).start();
    }

    /**
     * Before any request both saved values are null; the null config then throws
     * NullPointerException inside the wrapper, and that exception reaches ErrorReportRunnable.
     */
    final void redo()
    {
        request(this.lastConfig, this.lastBody);
    }

    /**
     * Full-screen windows finish the activity; the others are dismissed.
     */
    final void exit()
    {
        // Cases 1 and 2 of the lookup finish the activity; every other case only closes the
        // controller's dialog, toast or popup.
        switch (WinTypeSwitchMap.$SwitchMap$com$alipay$android$app$ui$constants$WinTypeEnum[this.winType.ordinal()])
        {
            case 1:
            case 2:
                this.activity.finish();
                break;
            default:
                this.uiManager.dismiss();
                break;
        }
    }
}
