/*
 * Builds a tree of UI containers and elements from a JSON description, where each node's "type"
 * picks a container ("component" or "block") or an element, and its "value" array holds the
 * children. parseContainers and parseContainer are the entry points; they recurse through
 * parseChildren, parseChildArray and parseChildrenInto, and parseElement handles the leaves.
 * Wrapper containers are flattened away, so their inner containers become top-level results. Every
 * container and element made by the recursive helpers, or at the top level of parseContainers, is
 * also appended to one shared list. The first focusable input-like element is remembered. The form
 * field set here is attached to every node the helpers create.
 */
package com.alipay.android.app.ui.quickpay.render;

import android.text.TextUtils;

import com.alipay.android.app.exception.AlipayException;
import com.alipay.android.app.monitor.log.ErrorCodeEnum;
import com.alipay.android.app.monitor.log.ErrorTypeEnum;
import com.alipay.android.app.monitor.log.ExceptionModel;
import com.alipay.android.app.monitor.log.LogEngine;
import com.alipay.android.app.ui.constants.ElementType;
import com.alipay.android.app.ui.quickpay.render.container.IUIContainer;
import com.alipay.android.app.ui.quickpay.render.element.BaseElement;
import com.alipay.android.app.ui.quickpay.render.window.IUIForm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiParser
{

    /**
     * form stays null until parseContainers assigns it, so nodes parsed before then get a null
     * form.
     */
    public UiParser()
    {
        elements = new ArrayList<>();
    }

    public UiParser(IUIForm iuiform)
    {
        elements = new ArrayList<>();
        form = iuiform;
    }

    /**
     * optString never returns null, so a node with no "type" key simply matches neither
     * "component" nor "block".
     */
    private static boolean isType(JSONObject jsonobject, String s)
    {
        return TextUtils.equals(s, jsonobject.optString("type"));
    }

    // Wrapper containers are disposed; their child containers are added to the list directly.
    private void parseChildrenInto(List<IUIContainer> list, IUIContainer iuicontainer, JSONObject jsonobject)
    {
        // The wrapper itself is never added to the result list or to elements; only its
        // non-wrapper descendants are.
        iuicontainer.dispose();
        JSONArray jsonarray = jsonobject.optJSONArray("value");
        if(jsonarray != null)
        {
            int i = jsonarray.length();
            for(int j = 0; j < i; j++)
            {
                JSONObject childJson = jsonarray.optJSONObject(j);
                // Entries whose type is neither "component" nor "block" are dropped at this level,
                // unlike in parseChildren where they become elements.
                if(isType(childJson, "component"))
                {
                    IUIContainer child = ElementFactory.createContainer(childJson);
                    JSONArray childValues = childJson.optJSONArray("value");
                    // No parent is set here, because the wrapper that would be the parent is
                    // discarded.
                    child.setForm(form);
                    child.parseJson(childJson);
                    if(child.isWrapper())
                    {
                        // Nested wrappers recurse into the same list, so wrappers inside wrappers
                        // are flattened too.
                        parseChildrenInto(list, child, childJson);
                    } else
                    {
                        parseChildArray(child, childValues);
                        list.add(child);
                        elements.add(child);
                    }
                } else
                if(isType(childJson, "block"))
                {
                    IUIContainer child = ElementFactory.createContainer(childJson);
                    child.setForm(form);
                    child.parseJson(childJson);
                    if(child.isWrapper())
                    {
                        parseChildrenInto(list, child, childJson);
                    } else
                    {
                        parseChildren(child, childJson);
                        list.add(child);
                        elements.add(child);
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, which keeps growing across every parse call on this instance.
     */
    public final List<IUIElement<?>> getElements()
    {
        return elements;
    }

    /**
     * Stays null until parseElement meets a focusable Input, Password, SimplePassword or CVV
     * element.
     */
    public final BaseElement<?> getFirstInput()
    {
        return firstInput;
    }

    /**
     * Only the root uses the iuiform argument; descendants get the form field. The root is not
     * checked for being a wrapper and is not added to elements.
     */
    public final IUIContainer parseContainer(IUIForm iuiform, JSONObject jsonobject)
    {
        IUIContainer iuicontainer = ElementFactory.createContainer(jsonobject);
        iuicontainer.setForm(iuiform);
        iuicontainer.parseJson(jsonobject);
        parseChildren(iuicontainer, jsonobject);
        return iuicontainer;
    }

    /**
     * Returns null for a null array. Otherwise it returns a fresh list of top-level containers.
     */
    public final List<IUIContainer> parseContainers(IUIForm iuiform, JSONArray jsonarray)
    {
        List<IUIContainer> arraylist = null;
        if(jsonarray != null)
        {
            // The form field is assigned before any node is created, so every descendant shares
            // this form.
            form = iuiform;
            List<IUIContainer> containers = new ArrayList<>();
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                IUIContainer iuicontainer = ElementFactory.createContainer(jsonobject);
                iuicontainer.setForm(iuiform);
                iuicontainer.parseJson(jsonobject);
                if(iuicontainer.isWrapper())
                {
                    parseChildrenInto(containers, iuicontainer, jsonobject);
                } else
                {
                    parseChildren(iuicontainer, jsonobject);
                    containers.add(iuicontainer);
                    elements.add(iuicontainer);
                }
            }

            arraylist = containers;
        }
        return arraylist;
    }

    /**
     * Parses the children of a "component" node. Entries with display set to false are skipped,
     * whether they are containers or elements.
     */
    public final void parseChildArray(IUIContainer iuicontainer, JSONArray jsonarray)
    {
        if(jsonarray != null)
        {
            int i = jsonarray.length();
            for(int j = 0; j < i; j++)
            {
                JSONObject jsonobject = jsonarray.optJSONObject(j);
                // display defaults to true when the key is absent.
                if(jsonobject.optBoolean("display", true))
                    if(isType(jsonobject, "component"))
                    {
                        IUIContainer child = ElementFactory.createContainer(jsonobject);
                        child.setParent(iuicontainer);
                        child.setForm(form);
                        JSONArray childValues = jsonobject.optJSONArray("value");
                        child.parseJson(jsonobject);
                        parseChildArray(child, childValues);
                        // The child is added only after its own subtree has been parsed. As a
                        // result, elements lists descendants before their container. For example,
                        // a component C holding block B, which holds input I, yields [I, B, C].
                        iuicontainer.addChild(child);
                        elements.add(child);
                    } else
                    if(isType(jsonobject, "block"))
                    {
                        IUIContainer child = ElementFactory.createContainer(jsonobject);
                        child.setParent(iuicontainer);
                        child.setForm(form);
                        child.parseJson(jsonobject);
                        parseChildren(child, jsonobject);
                        iuicontainer.addChild(child);
                        elements.add(child);
                    } else
                    {
                        // Zero means the element is not directly inside a block.
                        parseElement(iuicontainer, jsonobject, 0);
                    }
            }

        }
    }

    /**
     * Parses the children of a "block" node or a root. Container entries here are created without
     * checking display; only elements are filtered by display inside parseElement.
     */
    public final void parseChildren(IUIContainer iuicontainer, JSONObject jsonobject)
    {
        JSONArray jsonarray = jsonobject.optJSONArray("value");
        if(jsonarray != null)
        {
            int i = jsonarray.length();
            for(int j = 0; j < i; j++)
            {
                JSONObject childJson = jsonarray.optJSONObject(j);
                if(isType(childJson, "component"))
                {
                    IUIContainer child = ElementFactory.createContainer(childJson);
                    child.setParent(iuicontainer);
                    child.setForm(form);
                    JSONArray childValues = childJson.optJSONArray("value");
                    child.parseJson(childJson);
                    parseChildArray(child, childValues);
                    // Guarded because iuicontainer may be null here. In that case the child is
                    // still parsed and recorded in elements, but it has a null parent.
                    if(iuicontainer != null)
                        iuicontainer.addChild(child);
                    elements.add(child);
                } else
                if(isType(childJson, "block"))
                {
                    IUIContainer child = ElementFactory.createContainer(childJson);
                    child.setParent(iuicontainer);
                    child.setForm(form);
                    child.parseJson(childJson);
                    parseChildren(child, childJson);
                    if(iuicontainer != null)
                        iuicontainer.addChild(child);
                    elements.add(child);
                } else
                {
                    // One marks the element as inBlock, since its parent is a block or root parsed
                    // through this method.
                    parseElement(iuicontainer, childJson, 1);
                }
            }

        }
    }

    // inBlock == 1 marks an element placed directly inside a block
    private void parseElement(IUIContainer iuicontainer, JSONObject jsonobject, int inBlock)
    {
        // Elements hidden with display false are skipped silently and never reach elements or
        // firstInput.
        if(jsonobject.optBoolean("display", true))
        {
            String typeName = jsonobject.optString("type");
            ElementType elementtype = ElementType.getType(typeName);
            // An unrecognised type name aborts the whole parse with an exception. This differs
            // from a known type the factory cannot build, which is only logged below.
            if(elementtype == null)
                throw new AlipayException(ErrorCodeEnum.ERROR_CODE_LOST_ENTY, true, "no such control type:" + typeName);
            BaseElement baseelement = ElementFactory.createElement(elementtype);
            if(baseelement != null)
            {
                baseelement.setParent(iuicontainer);
                baseelement.setForm(form);
                if(inBlock == 1)
                    baseelement.setInBlock();
                // setInBlock is called before parseJson, so the flag is already set while the
                // element reads its JSON.
                baseelement.parseJson(jsonobject);
                if(iuicontainer != null)
                    iuicontainer.addChild(baseelement);
                elements.add(baseelement);
                // firstInput is assigned at most once per instance. For example, with Password P1
                // and then Input I2, both focusable, it stays P1 in document order across all
                // calls.
                if(firstInput == null && (elementtype == ElementType.Input || elementtype == ElementType.Password || elementtype == ElementType.SimplePassword || elementtype == ElementType.CVV) && baseelement.canRequestFocus())
                    firstInput = baseelement;
            } else
            {
                // A known type that the factory returns null for is logged and skipped rather than
                // thrown.
                LogEngine.getInstance().addException(new ExceptionModel(ErrorTypeEnum.BIZ_ERROR, ErrorCodeEnum.ERROR_CODE_UNKNOW_ELEMENT_TYPE, "element type is unkown,resp data error:" + elementtype));
            }
        }
    }

    /**
     * Holds every parsed container and element, in the order each one's parsing finished.
     */
    private List<IUIElement<?>> elements;
    private BaseElement<?> firstInput;
    /**
     * This form is shared by every node created by the recursive helpers.
     */
    private IUIForm form;
}
