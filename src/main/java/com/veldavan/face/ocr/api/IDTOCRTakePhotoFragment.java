/*
 * Defines a photo-capture screen for OCR: the host installs a callback and shows the taken bitmap,
 * while the screen reports take, confirm-with-crop, retake, close and flash actions back through
 * the nested callback.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.ocr.OCRConst;

public interface IDTOCRTakePhotoFragment extends IDTBaseOCRUICallBack {

    // 设置拍照回调
    void setOCRCallback(ITakePhotoCallback ocrCallback);
    /**
     * 设置拍照回显的原图
     */
    void setTakenPicture(Bitmap photo);

    /**
     * Surface dimensions are passed as doubles, not ints.
     */
    void onSurfaceChanged(double surfaceWidth, double surfaceHeight);

    /**
     * Besides user actions, the callback also supplies the screen with the host's preview surface
     * and current OCR stage.
     */
    interface ITakePhotoCallback {

        // 回调点击拍照
        void onClickTakePhoto();

        // 回调点击确认照片，同时会返回切图的图片信息
        void onClickConfirmPhoto(Bitmap croppedPhoto, RectF rect);

        void reTakePhoto();

        void onClickClose();

        SurfaceView getSurfaceView();

        OCRConst.OCRStage getStage();

        boolean switchFlash(boolean on);
    }
}
