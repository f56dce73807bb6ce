/*
 * Groups nested callback interfaces; MessageBoxCallBack receives a dialog's OK and Cancel taps.
 */
package com.veldavan.face.api;

public interface IDTUICallBack {

    /**
     * 弹窗按钮回调
     */
    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
