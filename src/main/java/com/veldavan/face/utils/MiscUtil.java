/*
 * Crops a bitmap by a rectangle given as fractions of its size, and serializes objects to JSON
 * with fastjson.
 */
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.alibaba.fastjson.JSON;

public class MiscUtil {
    /**
     * 按比例区域裁剪，rect 各边为宽高的比例（0~1）
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // For example, a 1000x600 bitmap with rect (0.1, 0.2, 0.9, 0.8) crops x 100..900 and y
        // 120..480, giving 800x360. Fractions outside 0..1 are clamped to the edges.
        int left = Math.max(0, Math.round(rect.left * w));
        int top = Math.max(0, Math.round(rect.top * h));
        int right = Math.min(w, Math.round(rect.right * w));
        int bottom = Math.min(h, Math.round(rect.bottom * h));
        // An empty or inverted area returns the original bitmap uncropped.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public static String object2Json(Object object) {
        return JSON.toJSONString(object);
    }
}
