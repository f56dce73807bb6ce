/*
 * Reads the language code of the current default Locale.
 */
package com.veldavan.face.utils;

import java.util.Locale;

public class MobileUtil {
    // 系统语言，如 zh、en
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
