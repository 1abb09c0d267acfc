/*
 * Checks how UiParser turns a JSON array of block descriptions into containers plus a flat element
 * list, using parseContainers, then getElements and getFirstInput on the same parser. Each test
 * builds a fresh parser, because the element list and the first-input choice come from state that
 * the parse leaves behind.
 */
package com.alipay.android.app.ui.quickpay.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alipay.android.app.exception.AlipayException;
import com.alipay.android.app.monitor.log.ErrorCodeEnum;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.container.UIBlock;
import com.alipay.android.app.ui.quickpay.render.element.UICombox;
import com.alipay.android.app.ui.quickpay.render.element.UIInput;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiParserTest
{
    @Test
    public void parsesBlocksComponentsAndWrappers() throws Exception
    {
        UiParser parser = new UiParser();
        // Two top-level blocks: the first holds an Input and a component with a hidden Icon and a
        // Password, and the second is a wrapper around an inner block holding a one-item Combox.
        List<IUIContainer> containers = parser.parseContainers(null, new JSONArray(
                "[{'type':'block','value':[{'type':'Input','name':'card'},{'type':'component','value':"
                + "[{'type':'Icon','display':false},{'type':'Password','enabled':true}]}]},"
                + "{'type':'block','wrapper':true,'value':[{'type':'block','value':"
                + "[{'type':'Combox','items':[{'name':'China','code':'86'}]}]}]}]"));
        List<IUIElement<?>> elements = parser.getElements();
        assertEquals(2, containers.size());
        // Six entries are expected, and the order asserted below puts each container after the
        // elements it holds.
        assertEquals(6, elements.size());
        assertTrue(elements.get(0) instanceof UIInput);
        assertTrue(elements.get(1) instanceof UIInput);
        assertTrue(elements.get(2) instanceof UIBlock);
        assertSame(containers.get(0), elements.get(3));
        assertTrue(elements.get(4) instanceof UICombox);
        assertSame(containers.get(1), elements.get(5));
        // The first Input in parse order is the one reported as the first input.
        assertSame(elements.get(0), parser.getFirstInput());
    }

    @Test
    public void unknownTypeAbortsTheParse() throws Exception
    {
        try
        {
            new UiParser().parseContainers(null, new JSONArray("[{'type':'block','value':[{'type':'Slider'}]}]"));
            // Reached only if the unknown Slider type did not throw.
            fail();
        }
        catch (AlipayException e)
        {
            assertEquals(ErrorCodeEnum.ERROR_CODE_LOST_ENTY, e.getError());
            assertTrue(e.isNeedExit());
        }
    }

    @Test
    public void disabledInputIsNotTheFirstInput() throws Exception
    {
        UiParser parser = new UiParser();
        parser.parseContainers(null, new JSONArray(
                "[{'type':'block','value':[{'type':'Input','enabled':false},{'type':'CVV'}]}]"));
        // The disabled Input at index 0 is passed over, so the CVV field at index 1 is chosen.
        assertSame(parser.getElements().get(1), parser.getFirstInput());
    }
}
