/*
 * Holds shared OCR constants: a stage enum whose toString gives the stage name, a success code,
 * and string keys for unfinished card sides, info-page field checks and image sources.
 */
package com.veldavan.face.ocr;

public class OCRConst {
    public enum OCRStage {
        DTFOCRVerifyFront("DTFOCRVerifyFront"),
        DTFOCRVerifyBack("DTFOCRVerifyBack"),
        DTFOCRVerifyTransition("DTFOCRVerifyTransition");
        /**
         * Holds the same text as the constant's name and is what toString returns.
         */
        public final String name;

        OCRStage(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * This is a String, so compare it with equals against string result codes.
     */
    public static final String RECOGNIZED_SUCCESS = "1000";

    //OCR基础
    public static final String FRONT_NOT_COMPLETED = "front_not_completed";
    public static final String BACK_NOT_COMPLETED = "back_not_completed";

    //OCR InfoPage 字段状态
    public static final String OCR_CERT_NO_INVALID = "ocr_cert_no_invalid";
    public static final String OCR_CERT_NO_EMPTY = "ocr_cert_no_invalid_empty";
    public static final String OCR_CERT_NAME_INVALID = "ocr_cert_name_invalid";
    public static final String OCR_CERT_NAME_EMPTY = "ocr_cert_name_empty";
    public static final String OCR_INFO_VALID = "ocr_info_valid";

    //OCR 图片来源
    public static final String SOURCE_CAMERA = "camera";
    public static final String SOURCE_PHOTO = "photo";
}
