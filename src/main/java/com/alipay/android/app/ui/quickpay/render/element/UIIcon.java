/*
 * An image element: parseJson keeps "src", "scaleType", "width" and "height" as strings, and
 * generateView starts loading src into a new ImageView through an IconImageCallback.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.app.ui.imageloader.ImageLoader;

import org.json.JSONObject;

/**
 * 图标控件: "src" is loaded into an ImageView; "scaleType", "width" and "height" shape it.
 */
public class UIIcon extends BaseElement<ImageView> {

    String scaleType;
    private String src;
    private String width;
    private String height;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        scaleType = json.optString("scaleType");
        src = json.optString("src");
        width = json.optString("width");
        height = json.optString("height");
    }

    int getImageWidth() {
        // Parsed on every call: "48" gives 48, while "" or "48dp" throws NumberFormatException.
        return Integer.parseInt(width);
    }

    int getImageHeight() {
        return Integer.parseInt(height);
    }

    @Override
    public ImageView generateView(Activity activity) {
        ImageView imageView = new ImageView(activity);
        // Without a src the view stays empty and no load starts.
        if (!TextUtils.isEmpty(src)) {
            new ImageLoader().load(imageView, src, new IconImageCallback(this, imageView));
        }
        return imageView;
    }
}
