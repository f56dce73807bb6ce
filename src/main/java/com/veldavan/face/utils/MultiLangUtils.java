/*
 * Resolves display text from a shared static map of integrator-supplied strings, falling back to
 * Android string resources.
 */
package com.veldavan.face.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MultiLangUtils {
    // 接入方定制的文案，key 如 nextTxt、takeFrontTips
    public static Map<String, String> docTexts = new HashMap<>();

    /**
     * 接入方给了 key 的文案就用它，否则用字符串资源（resId 为 -1 时无默认）
     */
    public static String getDocLanguageValue(Context context, int resId, String key) {
        String custom = docTexts.get(key);
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }
        // An empty custom value counts as missing and falls through. With resId -1 or a null
        // context the result is an empty string, never null.
        return resId == -1 || context == null ? "" : context.getString(resId);
    }
}
