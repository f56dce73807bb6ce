/*
 * Describes an error and its dialog: code, title, message, button tips and the callback for the
 * dialog's buttons.
 */
package com.veldavan.face.ocr.entify;

import com.veldavan.face.api.IDTUICallBack;

public class ErrorModel {
    public String errCode;
    public String title;
    public String message;
    public String passTip;
    public String cancelTip;
    public IDTUICallBack.MessageBoxCallBack messageBoxCallBack;
    // 照片来源：camera / photo
    public String source;
}
