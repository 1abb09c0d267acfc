/*
 * Applies the result of a block's background image load to the block's content view when it has
 * one, and to the passed group otherwise. A loaded drawable or resource becomes the background. On
 * failure the block's backgroundColor string is parsed and used instead, and the base failure
 * handling runs only if that parse throws IllegalArgumentException.
 */
package com.alipay.android.app.ui.quickpay.render.container;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.alipay.android.app.ui.imageloader.ImageLoadCallback;
import com.alipay.android.app.ui.util.UIPropUtil;

/**
 * Block控件背景加载回调
 *
 */
final class BlockBackgroundCallback extends ImageLoadCallback {

    private final UIBlock block;
    private final ViewGroup group;

    BlockBackgroundCallback(UIBlock block, ViewGroup group) {
        this.block = block;
        this.group = group;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // contentView is read when the load finishes, not when the callback is built, so a content
        // view attached in the meantime is the one that gets the background.
        if (block.contentView != null) {
            block.contentView.setBackgroundDrawable(drawable);
        } else {
            group.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onResourceLoaded(int resId) {
        if (block.contentView != null) {
            block.contentView.setBackgroundResource(resId);
        } else {
            group.setBackgroundResource(resId);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        try {
            int backgroundColor = UIPropUtil.parseColor(block.backgroundColor);
            if (block.contentView != null) {
                block.contentView.setBackgroundColor(backgroundColor);
            } else {
                group.setBackgroundColor(backgroundColor);
            }
        } catch (IllegalArgumentException e) {
            // 颜色无法解析时交给默认处理
            super.onLoadFailed(error);
        }
    }
}
