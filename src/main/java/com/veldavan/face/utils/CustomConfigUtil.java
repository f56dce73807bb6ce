/*
 * Loads integrator UI images and dialog colors. Images come from a base64 string or a file path
 * through getCustomUIBitmap. The Drawable variants wrap that result with the resources of
 * ToygerConfig's context, and one of them can fall back to a bundled resource. applyDialogConfig
 * copies only non-zero colors onto a CommAlertOverlay's texts.
 */
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

/**
 * 接入方的 UI 定制配置
 */
public class CustomConfigUtil {
    // 证件识别页面配置，字段见 DocConfig
    public static JSONObject docConfig;
    // NFC 页面配置，字段见 NFCConfig
    public static JSONObject nfcConfig;

    /**
     * Colors are ARGB ints; 0 means the overlay's own color is kept.
     */
    public static class DialogConfig {
        public int titleColor;
        public int msgColor;
        public int confirmColor;
        public int cancelColor;
    }

    /**
     * 图片取 base64 优先，其次文件路径，都没有或解码失败返回 null
     */
    public static Bitmap getCustomUIBitmap(String base64, String path) {
        Bitmap bitmap = null;
        try {
            // base64 wins when both are given. The path is not tried even if the base64 fails to
            // decode.
            if (!TextUtils.isEmpty(base64)) {
                byte[] data = Base64.decode(base64, Base64.DEFAULT);
                // Undecodable image bytes yield null. Malformed base64 throws and is caught below.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else if (!TextUtils.isEmpty(path)) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Throwable e) {
            // Failures log at level 3, which is INFO, recording only the path and the error.
            RecordService.getInstance().recordEvent(3, "customImageEx", "path", String.valueOf(path), "msg", e.toString());
        }
        return bitmap;
    }

    public static Drawable getCustomDrawable(String base64, String path) {
        Bitmap bitmap = getCustomUIBitmap(base64, path);
        // Requires ToygerConfig's context; its resources set the drawable's density.
        return bitmap == null ? null : new BitmapDrawable(ToygerConfig.getInstance().getContext().getResources(), bitmap);
    }

    /**
     * 没有定制图片时用默认资源
     */
    public static Drawable getCustomDrawable(int defaultRes, String base64, String path) {
        Drawable drawable = getCustomDrawable(base64, path);
        // Falls back whenever the custom image is missing or fails to decode.
        return drawable != null ? drawable : ToygerConfig.getInstance().getContext().getDrawable(defaultRes);
    }

    /**
     * 弹窗颜色，0 表示未配置
     */
    public static void applyDialogConfig(CommAlertOverlay overlay, DialogConfig config) {
        if (overlay == null || config == null) {
            return;
        }
        if (config.titleColor != 0) {
            overlay.titleText.setTextColor(config.titleColor);
        }
        if (config.msgColor != 0) {
            overlay.messageText.setTextColor(config.msgColor);
        }
        if (config.confirmColor != 0) {
            overlay.confirmButton.setTextColor(config.confirmColor);
        }
        if (config.cancelColor != 0) {
            overlay.cancelButton.setTextColor(config.cancelColor);
        }
    }
}
