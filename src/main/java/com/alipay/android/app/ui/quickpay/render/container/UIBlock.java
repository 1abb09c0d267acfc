/*
 * The only container class. parseJson reads the wrapper flag and the background attributes,
 * children are added in order, and generateView stacks their views vertically before it starts
 * painting the background. An image URL goes to ImageLoader with a BlockBackgroundCallback; with
 * only a colour, that callback's failure path runs at once. dispose empties the block.
 */
package com.alipay.android.app.ui.quickpay.render.container;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alipay.android.app.ui.imageloader.ImageLoader;
import com.alipay.android.app.ui.quickpay.render.IUIElement;
import com.alipay.android.app.ui.quickpay.render.element.BaseElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Block and component container: a vertical layout of its children, painted with its "background"
 * image or its "backgroundColor".
 */
public class UIBlock extends BaseElement<ViewGroup> implements IUIContainer {

    private final List<IUIElement<?>> children = new ArrayList<IUIElement<?>>();
    private boolean wrapper;
    private String background;
    /**
     * optString leaves these as "" when the key is absent, and the isEmpty checks treat "" as
     * unset.
     */
    String backgroundColor;
    /**
     * The layout from the latest generateView call; dispose clears it.
     */
    ViewGroup contentView;

    @Override
    public void parseJson(JSONObject json) {
        // Reads "enabled" before the block's own keys.
        super.parseJson(json);
        // optBoolean defaults to false, so only an explicit true marks a wrapper.
        wrapper = json.optBoolean("wrapper");
        background = json.optString("background");
        backgroundColor = json.optString("backgroundColor");
    }

    @Override
    public void addChild(IUIElement<?> element) {
        children.add(element);
    }

    @Override
    public boolean isWrapper() {
        return wrapper;
    }

    @Override
    public void dispose() {
        // After dispose, generateView yields an empty layout.
        children.clear();
        contentView = null;
    }

    @Override
    public ViewGroup generateView(Activity activity) {
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        contentView = group;
        // Each child makes a new view on every call, in the order it was added.
        for (IUIElement<?> child : children) {
            group.addView(child.generateView(activity));
        }
        BlockBackgroundCallback callback = new BlockBackgroundCallback(this, group);
        // The image takes precedence; when neither attribute is set, the layout gets no
        // background.
        if (!TextUtils.isEmpty(background)) {
            // A cached image is delivered before generateView returns; otherwise it arrives when
            // the download task finishes.
            new ImageLoader().load(group, background, callback);
        } else if (!TextUtils.isEmpty(backgroundColor)) {
            // 没有背景图时直接使用背景色
            callback.onLoadFailed("no background image");
        }
        return group;
    }
}
