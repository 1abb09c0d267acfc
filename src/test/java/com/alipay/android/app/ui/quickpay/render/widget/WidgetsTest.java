/*
 * Exercises two widgets: CustomDialog, whose cancel and close buttons both cancel the dialog, and
 * FormatInput, which puts a space into an EditText after every four characters as the user types.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest
{
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void cancelAndCloseButtonsBothCancelTheDialog()
    {
        CustomDialog dialog = new CustomDialog(activity, new TextView(activity));
        // A one-element array lets the lambda count cancels, because captured locals must be
        // effectively final.
        final int[] cancels = {0};
        dialog.setOnCancelListener(d -> cancels[0]++);
        dialog.show();
        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // One cancel is counted per button press, and the dialog can be shown again after it is
        // cancelled.
        assertEquals(2, cancels[0]);
    }

    @Test
    public void formatInputGroupsWhileTyping()
    {
        EditText editText = new EditText(activity);
        new FormatInput(editText, 4);
        for (char c : "12345678".toCharArray())
        {
            // Each digit goes in at the cursor, as if typed one key at a time.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("1234 5678", editText.getText().toString());
        // The cursor ends after the last digit, past the inserted space.
        assertEquals(9, editText.getSelectionEnd());

        while (editText.length() > 4)
        {
            Editable text = editText.getText();
            text.delete(text.length() - 1, text.length());
        }
        // Deleting from the end until four characters remain leaves only the first group, with no
        // separator left behind.
        assertEquals("1234", editText.getText().toString());
    }
}
