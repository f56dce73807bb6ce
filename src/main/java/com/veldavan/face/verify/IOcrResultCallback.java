package com.veldavan.face.verify;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.network.model.OCRInfo;

/**
 * 接入方传入的 OCR 结果回调
 */
public interface IOcrResultCallback {
    // 流程开始
    void init();

    // 界面定制，可为空
    IDTUIListener getUiCustomListener();

    // 流程结束：成功时 resultCode 为 OCRConst.RECOGNIZED_SUCCESS，ocrInfo 为用户确认的信息
    void onOcrResult(String resultCode, OCRInfo ocrInfo);
}
