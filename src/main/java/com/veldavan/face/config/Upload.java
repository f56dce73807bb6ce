/*
 * Holds the upload switch; by default, photos taken go through EXIF collection.
 */
package com.veldavan.face.config;

public class Upload {
    // 是否拍照采集 EXIF（photinus）
    public boolean photinusPicture = true;
}
