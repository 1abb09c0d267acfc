/*
 * Checks that AbstractKeyboard passes input, delete and confirm to its listener, and that
 * getRelativePosition adds up the view offsets between a key and a given ancestor.
 */
package com.alipay.android.app.ui.quickpay.alikeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractKeyboardTest
{
    @Test
    public void forwardsKeysAndSumsPositions()
    {
        final List<String> events = new ArrayList<String>();
        AbstractKeyboard keyboard = new AbstractKeyboard();
        // This is typed before any listener is set: nothing is recorded and nothing throws, so the
        // list starts with "7".
        keyboard.input("1");
        keyboard.listener = new OnKeyboardListener()
        {
            public void onInput(String input)
            {
                events.add(input);
            }

            public void onDel()
            {
                events.add("del");
            }

            public void onOK()
            {
                events.add("ok");
            }
        };
        keyboard.input("7");
        keyboard.onDelete();
        keyboard.onConfirm();
        assertEquals(List.of("7", "del", "ok"), events);

        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout layout = new FrameLayout(activity);
        FrameLayout child = new FrameLayout(activity);
        View key = new View(activity);
        layout.addView(child);
        child.addView(key);
        // Positions are set by calling layout() directly, because no layout pass runs in the test.
        child.layout(100, 40, 300, 200);
        key.layout(10, 5, 50, 30);
        // The key's left of 10 plus its parent's left of 100 gives 110, and its top of 5 plus 40
        // gives 45.
        assertEquals(new Point(110, 45), keyboard.getRelativePosition(layout, key));
    }
}
