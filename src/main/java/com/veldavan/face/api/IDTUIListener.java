package com.veldavan.face.api;

/**
 * 接入方的界面定制，随 IOcrResultCallback 传入
 */
public interface IDTUIListener {
    // 关闭按钮是否靠左
    boolean onIsPageScanCloseImageLeft();

    // 关闭按钮图片的资源 id，0 或负数表示默认
    int onPageScanCloseImage();

    // 以下返回定制文字，空表示沿用默认
    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertCancelButton(String cancel);

    String onAlertOKButton(String ok);
}
