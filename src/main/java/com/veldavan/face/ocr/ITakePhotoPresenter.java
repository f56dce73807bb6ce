/*
 * Drives the photo-taking page. It attaches that page's fragment to the OCR activity, receives the
 * flow callback, and exposes the last captured bitmap.
 */
package com.veldavan.face.ocr;

import android.app.Activity;
import android.graphics.Bitmap;

import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;

public interface ITakePhotoPresenter {
    void newFragment(Activity ocrActivity, IDTOCRTakePhotoFragment fragment);

    void setOCRCallBack(IOCRCallback iOCRCallback);

    Bitmap getBitmapTaken();
}
