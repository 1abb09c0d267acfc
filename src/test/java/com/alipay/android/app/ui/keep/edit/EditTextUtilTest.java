/*
 * Feeds EditTextUtil four text changes for field 1, the last of which removes one character. It
 * checks that field 1 keeps "ab" and that field 2, which was never written, reads as empty.
 */
package com.alipay.android.app.ui.keep.edit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EditTextUtilTest
{
    @Test
    public void typingThenBackspaceKeepsTheText()
    {
        EditTextUtil util = new EditTextUtil();
        util.OnTextChanged(1, "a", 0, 0, 1);
        util.OnTextChanged(1, "ab", 1, 0, 1);
        util.OnTextChanged(1, "abc", 2, 0, 1);
        util.OnTextChanged(1, "ab", 2, 1, 0);
        assertEquals("ab", util.getText(1));
        assertEquals("", util.getText(2));
    }
}
