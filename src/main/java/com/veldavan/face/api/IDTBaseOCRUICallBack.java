package com.veldavan.face.api;

/**
 * OCR 页面的公共回调
 */
public interface IDTBaseOCRUICallBack {
    // 认证开始
    void onVerifyBegin();

    // 认证结束
    void onVerifyEnd();

    // 返回键，返回 true 表示已处理
    boolean onBackPressed();

    // 展示弹窗，返回 true 表示已展示
    boolean onMessageBoxShow(String title, String message, String okStr, String cancelStr, String errorCode, IDTUICallBack.MessageBoxCallBack callBack);
}
