/*
 * Static helpers for view properties: parsing a colour, clearing an image view, masking a bitmap
 * to rounded corners, and asking a view to be laid out and drawn again.
 */
package com.alipay.android.app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public final class UIPropUtil
{
    /**
     * A colour such as "#ff0000" or "red"; an empty or unparsable one throws
     * IllegalArgumentException.
     */
    public static int parseColor(String color)
    {
        // TextUtils.isEmpty is also true for null, so a null colour throws here instead of
        // reaching Color.parseColor.
        if (TextUtils.isEmpty(color))
        {
            throw new IllegalArgumentException("no color");
        }
        return Color.parseColor(color);
    }

    /**
     * Clears the image an earlier load left in the view.
     */
    public static void resetImageView(ImageView imageView)
    {
        imageView.setImageDrawable(null);
    }

    /**
     * The bitmap scaled to width x height, its corners rounded by an eighth of the shorter side.
     */
    public static Bitmap toRoundCornerBitmap(Bitmap bitmap, int width, int height)
    {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        // For 20 x 10 the radius is 10 / 8 = 1.25 pixels.
        float radius = Math.min(width, height) / 8f;
        // The opaque rounded rectangle is drawn first and acts as the mask.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask was drawn, so the corners stay
        // transparent; if this mode were set before the mask was drawn, the canvas would stay
        // empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rectangle takes the whole bitmap and scales it to fill width x height.
        canvas.drawBitmap(bitmap, null, rect, paint);
        return output;
    }

    /**
     * Applies the view's properties again: it is laid out and drawn anew.
     */
    public static void applyProps(View view)
    {
        // requestLayout schedules a new measure and layout, and invalidate marks the view to be
        // drawn again.
        view.requestLayout();
        view.invalidate();
    }
}
