/*
 * Holds one camera preview frame handed to ICameraCallback.onPreviewFrame: the raw bytes, the size
 * in pixels and an ImageFormat code.
 */
package com.veldavan.face.camera;

/**
 * 一帧预览数据
 */
public class CameraData {
    public final byte[] data;
    public final int width;
    public final int height;
    // ImageFormat，如 NV21
    public final int format;

    public CameraData(byte[] data, int width, int height, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
