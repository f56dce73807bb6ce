/*
 * Holds the document-scanning screen's custom UI settings and its optional replacement fragment
 * classes. The settings are parsed once from CustomConfigUtil.docConfig into a shared DocConfig.
 * Every static image getter reads that parsed object and passes its base64 and path pair to
 * CustomConfigUtil to build a Drawable or Bitmap. Dialog settings are picked by result code, while
 * the fragment classes live on a lazily created singleton. Calling release clears the fragments
 * and the parsed config, so the next getDocConfig call parses again.
 */
package com.veldavan.face.ocr;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.utils.CustomConfigUtil;

public class OCRCustomConfigUtil {
    /**
     * Parsed config shared by all getters; null before the first getDocConfig call and after
     * release, and replaced by an empty DocConfig when parsing yields nothing.
     */
    public static DocConfig docConfig;
    public static OCRCustomConfigUtil ocrCustomConfig;
    /**
     * Limits parsing to one attempt per config lifetime; only release sets it back to false.
     */
    public static boolean hasParsed = false;
    public Class<? extends Fragment> ocrTakePhotoFragment;
    public Class<? extends Fragment> ocrContentFragment;

    public static DocConfig getDocConfig() {
        if (!hasParsed) {
            synchronized (OCRCustomConfigUtil.class) {
                try {
                    // Maps the raw config onto DocConfig fields; on any failure the error is
                    // logged and docConfig keeps whatever it already held.
                    docConfig = JSON.toJavaObject(CustomConfigUtil.docConfig, DocConfig.class);
                } catch (Throwable throwable) {
                    RecordService.getInstance().recordException(throwable);
                }
                // Set after the try block so a failed parse also counts as done and is not retried
                // on every getter call.
                hasParsed = true;
            }
        }
        // Falls back to a default DocConfig so callers never get null, whether parsing threw or
        // produced null; this default stays stored until release.
        if (null == docConfig) {
            docConfig = new DocConfig();
        }
        return docConfig;
    }

    public static OCRCustomConfigUtil getInstance() {
        if (null == ocrCustomConfig) {
            synchronized (OCRCustomConfigUtil.class) {
                // Second check inside the lock stops two threads that both passed the outer check
                // from each creating an instance.
                if (null == ocrCustomConfig) {
                    ocrCustomConfig = new OCRCustomConfigUtil();
                }
            }
        }
        return ocrCustomConfig;
    }

    public Class<? extends Fragment> getOcrTakePhotoFragment() {
        return ocrTakePhotoFragment;
    }

    public Class<? extends Fragment> getOcrContentFragment() {
        return ocrContentFragment;
    }

    /**
     * Chooses dialog settings by result code: Z1042 and Z1028 share the network-error dialog,
     * Z1008 gives the exit dialog, Z6001 the too-many-failures dialog and Z1019 the no-permission
     * dialog. Any other code, including null since equals is called on the literals, returns a
     * fresh default DialogConfig.
     */
    public static CustomConfigUtil.DialogConfig getDocDialogConfig(Context context, String code) {
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        if ("Z1042".equals(code) || "Z1028".equals(code)) {
            dialogConfig = getDocConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(code)) {
            dialogConfig = getDocConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(code)) {
            dialogConfig = getDocConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(code)) {
            dialogConfig = getDocConfig().getDialogNoPermissionConfig(context);
        }
        return dialogConfig;
    }

    /**
     * The Drawable getters down to getOCRConfirmIcon all follow one pattern: take the matching
     * base64 value and path from the parsed config, in that order, and let
     * CustomConfigUtil.getCustomDrawable build the image.
     */
    public static Drawable getOCRStageDefault() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getStageDefaultBgBase64(), getDocConfig().getStageDefaultBgPath());
    }

    public static Drawable getOCRStageSelected() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getStageSelectedBgBase64(), getDocConfig().getStageSelectedBgPath());
    }

    public static Drawable getOCRStageDone() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getStageDoneBgBase64(), getDocConfig().getStageDoneBgPath());
    }

    public static Drawable getOCRInfoCleanIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getCleanIconBase64(), getDocConfig().getCleanIconPath());
    }

    public static Drawable getOCRInfoNoticeIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getInfoNoticeIconBase64(), getDocConfig().getInfoNoticeIconPath());
    }

    public static Drawable getOCRTakePhotoIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getTakePhotoIconBase64(), getDocConfig().getTakePhotoIconPath());
    }

    public static Drawable getOCRFrontDefaultBitmap() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getFrontDefaultImgBase64(), getDocConfig().getFrontDefaultImgPath());
    }

    public static Drawable getOCRBackDefaultBitmap() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getBackDefaultImgBase64(), getDocConfig().getBackDefaultImgPath());
    }

    public static Drawable getChooseEnterIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getChooseEnterIconBase64(), getDocConfig().getChooseEnterIconPath());
    }

    public static Drawable getOCRTakePhotoExitIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getTakePhotoExitIconBase64(), getDocConfig().getTakePhotoExitIconPath());
    }

    public static Drawable getOCRFlashOnIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getFlashOnIconBase64(), getDocConfig().getFlashOnIconPath());
    }

    public static Drawable getOCRFlashOffIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getFlashOffIconBase64(), getDocConfig().getFlashOffIconPath());
    }

    public static Drawable getOCRRetakeTakeIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getPhotoRetakeIconBase64(), getDocConfig().getPhotoRetakeIconPath());
    }

    public static Drawable getOCRConfirmIcon() {
        return CustomConfigUtil.getCustomDrawable(getDocConfig().getPhotoConfirmIconBase64(), getDocConfig().getPhotoConfirmIconPath());
    }

    /**
     * The Bitmap getters from here to getOCRInfoExitIcon use the same base64-then-path pair but go
     * through CustomConfigUtil.getCustomUIBitmap instead.
     */
    public static Bitmap getLivenessGuideImg() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getLivenessImgBase64(), getDocConfig().getLivenessImgPath());
    }

    public static Bitmap getOCRLivenessLoadingBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getLivenessLoadingImgBase64(), getDocConfig().getLivenessLoadingImgPath());
    }

    public static Bitmap getOCRRequireImgBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getTakeRequestImgBase64(), getDocConfig().getTakeRequestImgPath());
    }

    public static Bitmap getOCRRequireCloseIcon() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getTakeRequestExitIconBase64(), getDocConfig().getTakeRequestExitIconPath());
    }

    public static Bitmap getOCRIdentifyFailImgBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getDialogIdentifyFailImgBase64(), getDocConfig().getDialogIdentifyFailImgPath());
    }

    public static Bitmap getOCRIdentifyFailCloseIcon() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getDialogIdentifyFailExitIconBase64(), getDocConfig().getDialogIdentifyFailExitIconPath());
    }

    public static Bitmap getOCRInfoExitIcon() {
        return CustomConfigUtil.getCustomUIBitmap(getDocConfig().getExitIconBase64(), getDocConfig().getExitIconPath());
    }

    /**
     * Stores the replacement content fragment class; a non-null class is also recorded as a
     * customContent event carrying its class name, while null just clears it silently.
     */
    public void setOcrContentFragment(Class<? extends Fragment> ocrContentFragment) {
        this.ocrContentFragment = ocrContentFragment;
        if (ocrContentFragment != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrContent", "className", ocrContentFragment.getName());
        }
    }

    /**
     * Same as setOcrContentFragment but for the take-photo fragment, recorded with msg
     * ocrTakePhoto.
     */
    public void setOcrTakePhotoFragment(Class<? extends Fragment> ocrTakePhotoFragment) {
        this.ocrTakePhotoFragment = ocrTakePhotoFragment;
        if (ocrTakePhotoFragment != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrTakePhoto", "className", ocrTakePhotoFragment.getName());
        }
    }

    /**
     * Clears the fragment classes on this instance, but docConfig and hasParsed are static, so
     * resetting them affects every caller and makes the next getDocConfig reparse; the singleton
     * itself is kept.
     */
    public void release() {
        this.ocrContentFragment = null;
        this.ocrTakePhotoFragment = null;
        docConfig = null;
        hasParsed = false;
    }
}
