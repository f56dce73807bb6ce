/*
 * Exposes the underlying android.hardware.Camera and a photo capture that reports through
 * ICameraTakePicture.
 */
package com.veldavan.face.camera;

import android.hardware.Camera;

public interface ICameraInterface {
    Camera getCamera();

    void takePhoto(ICameraTakePicture callback);
}
