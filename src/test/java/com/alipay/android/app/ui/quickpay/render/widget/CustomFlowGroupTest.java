/*
 * Checks that CustomFlowGroup places children left to right, starts a new row when the next child
 * would pass the width limit, and skips GONE children.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFlowGroupTest
{
    @Test
    public void childrenWrapIntoRows()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomFlowGroup group = new CustomFlowGroup(activity);
        int[][] sizes = {{120, 40}, {120, 50}, {120, 30}};
        for (int[] size : sizes)
        {
            View child = new View(activity);
            child.setLayoutParams(new ViewGroup.MarginLayoutParams(size[0], size[1]));
            group.addView(child);
        }
        View gone = new View(activity);
        gone.setVisibility(View.GONE);
        group.addView(gone, 1);
        group.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(240, group.getMeasuredWidth());
        // Under the 300 limit the first two 120-wide children share a row (width 240, height the
        // taller 50), and the third wraps below it, so the height is 50 + 30 = 80.
        assertEquals(80, group.getMeasuredHeight());
        group.layout(0, 0, 300, 80);
        assertEquals(120, group.getChildAt(2).getLeft());
        // Index 1 is the GONE view, so index 2 is the second visible child at left 120, and index
        // 3 starts the second row at left 0, top 50.
        assertEquals(0, group.getChildAt(3).getLeft());
        assertEquals(50, group.getChildAt(3).getTop());
    }
}
