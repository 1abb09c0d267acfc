/*
 * Drives PayWindowEngine end to end. Each request goes to a local server whose reply is the answer
 * field, a form description, and the tests then inspect the engine's controller. They cover the
 * window each window type produces, the alerts for bad replies and network errors, the retry, the
 * back key, the Exit and LocalRefresh actions, and the trade dialog. The reply arrives
 * asynchronously, so the tests wait through TestHttp.waitFor, which also runs the main looper.
 */
package com.alipay.android.app.ui.quickpay.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.android.app.TestHttp;
import com.alipay.android.app.model.RequestConfig;
import com.alipay.android.app.monitor.log.ErrorCodeEnum;
import com.alipay.android.app.pay.GlobalConfig;
import com.alipay.android.app.ui.constants.JsActTypeEnum;
import com.alipay.android.app.ui.constants.WinTypeEnum;
import com.alipay.android.app.ui.quickpay.jsact.JsActModel;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayWindowTest
{
    /**
     * One block holding one Input element; showsInput looks for its EditText two levels down,
     * under the block.
     */
    private static final String FORM = "[{'type':'block','value':[{'type':'Input'}]}]";

    /**
     * It is set on the test thread and read on the server thread when a request arrives, so each
     * request gets whatever was set last.
     */
    private volatile String answer;
    private final HttpHandler handler = exchange -> TestHttp.respond(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    private HttpServer server;
    private Activity activity;
    private PayWindowEngine engine;
    private PayWindowController controller;

    @Before
    public void setUp() throws Exception
    {
        server = TestHttp.start(0, handler);
        activity = Robolectric.setupActivity(Activity.class);
        engine = new PayWindowEngine(activity);
        controller = engine.uiManager;
    }

    @After
    public void tearDown()
    {
        server.stop(0);
    }

    /**
     * This waits on engine.winType instead of a view, because each window type puts the form in a
     * different place.
     */
    private void show(final WinTypeEnum winType) throws Exception
    {
        answer = "{'winType':'" + winType + "','form':" + FORM + "}";
        engine.request(new RequestConfig(TestHttp.url(server, "/form")), "{}");
        TestHttp.waitFor(() -> engine.winType == winType);
    }

    private AlertDialog requestAlert(String answer) throws Exception
    {
        // Remembered so that the wait ends only on a new alert, not on one left over from an
        // earlier request.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        this.answer = answer;
        engine.request(new RequestConfig(TestHttp.url(server, "/form")), "{}");
        TestHttp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean showsInput(View formView)
    {
        return ((ViewGroup) ((ViewGroup) formView).getChildAt(0)).getChildAt(0) instanceof EditText;
    }

    private static void pressBack(Dialog dialog)
    {
        // A full press, down then up: a Dialog acts on back at the up event, after it has seen the
        // down event.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void formIsShownByWindowType() throws Exception
    {
        show(WinTypeEnum.DIALOG);
        // Each show() replaces the previous window: DIALOG sets controller.dialog, while
        // FULLSCREEN clears it and puts the form first under the activity's content view.
        assertTrue(controller.dialog.isShowing());
        show(WinTypeEnum.FULLSCREEN);
        assertNull(controller.dialog);
        assertTrue(showsInput(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)));
        // TOAST and POPUPWINDOW use the form as their view, and EMPTYFULLSCREEN leaves the popup,
        // the toast and the dialog all null.
        show(WinTypeEnum.TOAST);
        assertTrue(showsInput(ShadowToast.getLatestToast().getView()));
        show(WinTypeEnum.POPUPWINDOW);
        assertTrue(controller.popupWindow.isShowing());
        assertTrue(showsInput(controller.popupWindow.getContentView()));
        show(WinTypeEnum.EMPTYFULLSCREEN);
        assertNull(controller.popupWindow);
        assertNull(controller.toast);
        assertNull(controller.dialog);
    }

    @Test
    public void errorAlertsExitOnOk() throws Exception
    {
        // A reply with no window type and no form gives the system-error message.
        AlertDialog alert = requestAlert("{}");
        assertEquals(GlobalConfig.getSystemError(), shadowOf(alert).getMessage().toString());

        // A reply with a Slider element gives an "Attention" alert whose message is the
        // lost-entity error code.
        alert = requestAlert("{'winType':'DIALOG','form':[{'type':'block','value':[{'type':'Slider'}]}]}");
        assertEquals("Attention", shadowOf(alert).getTitle().toString());
        assertEquals(ErrorCodeEnum.ERROR_CODE_LOST_ENTY.getCode(), shadowOf(alert).getMessage().toString());
        // Clicking the negative button, then idling so that its action runs, finishes the
        // activity.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorRetriesTheRequest() throws Exception
    {
        // With the server stopped and a free port chosen, the first request cannot connect.
        server.stop(0);
        int port = TestHttp.freePort();
        answer = "{'winType':'DIALOG','form':" + FORM + "}";
        engine.request(new RequestConfig("http://127.0.0.1:" + port + "/form"), "{}");
        TestHttp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(GlobalConfig.getNetError(), shadowOf(alert).getMessage().toString());

        // A server started on that same port lets the retry succeed: the dialog is shown and the
        // activity keeps running.
        server = TestHttp.start(port, handler);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHttp.waitFor(() -> controller.dialog != null && controller.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyIsIgnoredAndExitDismissesTheDialog() throws Exception
    {
        show(WinTypeEnum.DIALOG);
        // An alert whose only action is None, shown over the form dialog.
        AlertDialog alert = controller.showAlert("t", "m", "OK", new JsActModel[]{new JsActModel(JsActTypeEnum.None)}, null, null);
        pressBack(alert);
        pressBack(controller.dialog);
        assertTrue(alert.isShowing());
        assertTrue(controller.dialog.isShowing());

        Dialog dialog = controller.dialog;
        // Exit dismisses the form dialog but leaves the activity running.
        controller.doAction(new JsActModel(JsActTypeEnum.Exit));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void localRefreshShowsTheFormAgainAndRefreshesTheDecorView() throws Exception
    {
        show(WinTypeEnum.DIALOG);
        Dialog first = controller.dialog;
        View decorView = activity.getWindow().getDecorView();
        // Pending work runs first, so an invalidation left over from showing the form is cleared
        // and not counted.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(decorView).clearWasInvalidated();
        controller.doAction(new JsActModel(JsActTypeEnum.LocalRefresh));
        assertFalse(first.isShowing());
        // LocalRefresh shows a new dialog at once, in place of the old one.
        assertNotSame(first, controller.dialog);
        assertTrue(controller.dialog.isShowing());
        // The decor view is invalidated only after the main looper runs, so that part of the
        // refresh is posted, not done immediately.
        assertFalse(shadowOf(decorView).wasInvalidated());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(decorView).wasInvalidated());
    }

    @Test
    public void tradeDialogButtonOpensTheTrade()
    {
        // The positive button starts an activity whose data is the URI the params were built with.
        AlertDialog dialog = TradeControlTools.showTradeDialog(new TradeControlParams(activity, "pay://trade?id=7"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pay://trade?id=7", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
