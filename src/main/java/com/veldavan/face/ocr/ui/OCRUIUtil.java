/*
 * Applies a drawable to a view, as image content for an ImageView and as background for any other
 * view.
 */
package com.veldavan.face.ocr.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class OCRUIUtil {
    /**
     * ImageView 设置图片，其他控件设置背景；drawable 为空时不变
     */
    public static void setViewDrawable(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * drawable 为空时用默认资源
     */
    public static void setViewDrawable(View view, Drawable drawable, int defaultRes) {
        // This branch also catches a null view, for which the one-argument overload does nothing.
        // Only a null drawable on a real view falls back to defaultRes.
        if (drawable != null || view == null) {
            setViewDrawable(view, drawable);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(defaultRes);
        } else {
            view.setBackgroundResource(defaultRes);
        }
    }
}
