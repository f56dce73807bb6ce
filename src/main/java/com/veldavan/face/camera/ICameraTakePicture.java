/*
 * Single-method callback that receives the captured photo, or null on failure.
 */
package com.veldavan.face.camera;

import android.graphics.Bitmap;

public interface ICameraTakePicture {
    // 拍照结果，已按屏幕方向旋转；失败为 null
    void onTakenPicture(Bitmap bitmap);
}
