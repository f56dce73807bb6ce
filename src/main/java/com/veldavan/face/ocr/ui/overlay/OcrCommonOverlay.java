/*
 * Shows the shared alert overlay with OCR wording. The cancel text decides between one and two
 * buttons, and confirm and cancel are forwarded to a `MessageBoxCallBack`. The UI listener
 * reachable from `DTFOcrFacade.ocrListener` may then replace the title, message and each button
 * text. Each setter receives a flag telling it whether its text came from that listener.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.face.verify.IOcrResultCallback;

public class OcrCommonOverlay extends CommAlertOverlay {

    public OcrCommonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 弹窗
     */
    public void showAlert(
            String title,
            String message,
            String btnTextConfirm,
            String btnTextCancle,
            final IDTUICallBack.MessageBoxCallBack callback) {
        boolean customCancel = false;
        boolean customConfirm = false;
        boolean customTitle = false;
        boolean customMessage = false;
        if (btnTextCancle == null) {
            setButtonType(false); // 只有确定按钮
        } else {
            setButtonType(true);
        }
        setCommAlertOverlayListener(new CommAlertOverlayListener() {
            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onConfirm() {
                if (null != callback) {
                    callback.onOK();
                }
            }
        });

        // The static listener is read on every call, so a listener set later applies to the next
        // alert.
        IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;

        IDTUIListener dtDetectListener = ocrListener != null ? ocrListener.getUiCustomListener() : null;
        String customContent;
        // The listener's text replaces the default only when non-empty; null or empty keeps the
        // passed text with the custom flag false.
        if (dtDetectListener != null && !TextUtils.isEmpty(customContent = dtDetectListener.onAlertTitle(title))) {
            title = customContent;
            customTitle = true;
        }
        setTitleText(title, customTitle);
        if (dtDetectListener != null && !TextUtils.isEmpty(customContent = dtDetectListener.onAlertMessage(message))) {
            message = customContent;
            customMessage = true;
        }
        setMessageText(message, customMessage);
        if (dtDetectListener != null
                && !TextUtils.isEmpty(customContent = dtDetectListener.onAlertCancelButton(btnTextCancle))) {
            btnTextCancle = customContent;
            customCancel = true;
        }
        setCancelText(btnTextCancle, customCancel);
        if (dtDetectListener != null
                && !TextUtils.isEmpty(customContent = dtDetectListener.onAlertOKButton(btnTextConfirm))) {
            btnTextConfirm = customContent;
            customConfirm = true;
        }
        setConfirmText(btnTextConfirm, customConfirm);
    }
}
