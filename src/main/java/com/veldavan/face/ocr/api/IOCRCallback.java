/*
 * Calls a page makes back into the OCR flow: querying the stage, exiting, reporting errors,
 * requesting camera permission or an album photo, starting recognition, validating confirmed info
 * and advancing to the next stage.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.entify.ErrorModel;

/**
 * OCR 流程回调，由 OcrPresenter 实现
 */
public interface IOCRCallback {
    OCRConst.OCRStage getCurrentStage();

    void onTakePhotoCloseClick();

    void onError(String errorCode);

    // 有相机权限返回 true，否则申请权限
    boolean checkPermission();

    void choosePhoto();

    ITakePhotoPresenter getOCRTakePhotoPresenter();

    void startOCRIdentify(Bitmap bitmap, String source);

    // 校验用户确认的信息，返回 OCRConst 中的字段状态
    String updateOcrInfo(OCRInfo ocrInfo);

    // 进入下一步，未能进入时 errorModel.errCode 非空
    OCRConst.OCRStage nextStage(ErrorModel errorModel);

    void onExit();
}
