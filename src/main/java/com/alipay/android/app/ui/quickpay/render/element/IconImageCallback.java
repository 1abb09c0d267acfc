package com.alipay.android.app.ui.quickpay.render.element;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.app.ui.imageloader.ImageLoadCallback;
import com.alipay.android.app.ui.util.UIPropUtil;

/**
 * 图标加载回调类
 *
 */
final class IconImageCallback extends ImageLoadCallback {

    private final UIIcon icon;
    private final ImageView imageView;
    
    IconImageCallback(UIIcon icon, ImageView imageView) {
        this.icon = icon;
        this.imageView = imageView;
    }
    
    /**
     * An empty scaleType or one not starting with "corner" shows the bitmap through the default
     * handling, and "corner..." types get the bitmap rounded to the icon's image width and height.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // 判断缩放类型
        if (!TextUtils.isEmpty(icon.scaleType)) {
            if (!icon.scaleType.startsWith("corner")) {
                super.onBitmapLoaded(bitmap);
                return;
            }

            // 切圆角逻辑
            try {
                // If reading the image size or rounding throws NumberFormatException, the early
                // return is skipped and the bitmap is shown at original size below.
                UIPropUtil.resetImageView(imageView);
                imageView.setImageBitmap(
                        UIPropUtil.toRoundCornerBitmap(bitmap, icon.getImageWidth(), icon.getImageHeight()));
                return;
            } catch (NumberFormatException e) {
                // 非预期
            }
        }

        // 原大小显示
        super.onBitmapLoaded(bitmap);
    }
    
    /**
     * Drawable and resource results always reset the view first and ignore scaleType.
     */
    @Override
    public void onDrawableLoaded(Drawable drawable) {
        UIPropUtil.resetImageView(imageView);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onResourceLoaded(int resId) {
        UIPropUtil.resetImageView(imageView);
        imageView.setImageResource(resId);
    }

    @Override
    public void onLoadFailed(String error) {
        super.onLoadFailed(error);
    }
}
