/*
 * Static, process-wide UI override values held as strings.
 */
package com.veldavan.face.ui;

public class UICustomParams {
    // OCR 底部按钮颜色，设置后覆盖文档配置
    public static String OCR_BOTTOM_COLOR;
}
