/*
 * Receives camera events: each preview frame, surface lifecycle changes, and errors whose type is
 * one of the ERROR_ codes.
 */
package com.veldavan.face.camera;

public interface ICameraCallback {
    // 没有可用的相机
    int ERROR_NO_CAMERA = 100;
    // 相机打开或设置参数失败
    int ERROR_OPEN = 101;
    // 预览启动失败
    int ERROR_PREVIEW = 102;

    void onPreviewFrame(CameraData data);

    void onSurfaceCreated();

    // 预览尺寸，按屏幕方向
    void onSurfaceChanged(double previewWidth, double previewHeight);

    void onSurfaceDestroyed();

    void onError(int type, Throwable t);
}
