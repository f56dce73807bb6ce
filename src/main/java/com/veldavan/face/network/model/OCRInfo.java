/*
 * Card data deserialized from the service's ocrInfo object; every field, positions included, is a
 * string.
 */
package com.veldavan.face.network.model;

public class OCRInfo {
    // 用户确认的姓名、证件号
    public String certName;
    public String certNo;
    // 识别出的姓名、证件号
    public String name;
    public String num;
    // 证件在照片中的位置（像素）
    public String cardLeft;
    public String cardTop;
    public String cardWidth;
    public String cardHeight;
}
