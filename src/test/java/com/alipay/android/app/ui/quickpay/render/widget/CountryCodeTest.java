/*
 * Drives the country-code Combox through its pick dialogs: a Combox is parsed from JSON, its view
 * is generated, and the resulting TextView is clicked to open a dialog whose choice is written
 * back as "name +code". With plain items a standard AlertDialog appears, while items whose code is
 * -1 act as headers and bring up a dialog hosting a CountryCodeListView.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.app.ui.quickpay.render.UiParser;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest
{
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private TextView combox(String items) throws Exception
    {
        String json = "[{'type':'block','value':[{'type':'Combox','items':[" + items + "]}]}]";
        // The Combox is the first child of the only block's generated view.
        ViewGroup block = new UiParser().parseContainers(null, new JSONArray(json)).get(0).generateView(activity);
        return (TextView) block.getChildAt(0);
    }

    private AlertDialog open(TextView combox)
    {
        combox.performClick();
        // Idling the main looper runs pending work so the dialog is up before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void alertDialogChoosesAndCancels() throws Exception
    {
        TextView combox = combox("{'name':'China','code':'86'},{'name':'United States','code':'1'}");
        AlertDialog dialog = open(combox);
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 1 writes that item's name and code into the TextView and closes the
        // dialog.
        assertEquals("United States +1", combox.getText().toString());
        assertFalse(dialog.isShowing());

        dialog = open(combox);
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("China +86", combox.getText().toString());
        assertFalse(dialog.isShowing());

        dialog = open(combox);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button dismisses without a choice and leaves the previous selection in
        // place.
        assertEquals("China +86", combox.getText().toString());
    }

    @Test
    public void selectorDialogSkipsHeaders() throws Exception
    {
        TextView combox = combox("{'name':'A','code':'-1'},{'name':'Australia','code':'61'},"
                + "{'name':'C','code':'-1'},{'name':'China','code':'86'}");
        combox.performClick();
        // This dialog is read straight after the click, without idling the looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        CountryCodeListView list = (CountryCodeListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);

        list.performItemClick(null, 0, 0);
        assertTrue(dialog.isShowing());
        // Tapping the A header keeps the dialog open and sets no text.
        assertEquals("", combox.getText().toString());
        // Header rows are drawn with a solid color background, checked here on the header at
        // position 0.
        assertEquals(0xFFBBDEFB, ((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());

        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 counts the headers too, so it maps to China.
        assertEquals("China +86", combox.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
