/*
 * Parses the NFC customization config once into an NFCConfig and builds the NFC screen images from
 * it. getNFCConfig converts CustomConfigUtil.nfcConfig on its first call and caches the result. It
 * falls back to an empty NFCConfig when parsing throws or yields null. Each image getter pairs a
 * bundled default resource with the base64 and path values from that config. release clears the
 * cache so that the next call parses again.
 */
package com.veldavan.face.nfc.ui;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.nfc.R;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.ResourceUtil;

public class NFCCustomConfigUtil {
    private static NFCCustomConfigUtil nfcCustomConfig;
    private static NFCConfig nfcConfig;
    /**
     * Set after the first parse attempt even if that attempt threw, so a bad config is not parsed
     * again on every call; only release resets it.
     */
    private static boolean hasParsed = false;

    public static NFCConfig getNFCConfig() {
        if (!hasParsed) {
            synchronized (NFCCustomConfigUtil.class) {
                try {
                    // A failure is only recorded and swallowed, which leaves nfcConfig null for
                    // the fallback below.
                    nfcConfig = JSON.toJavaObject(CustomConfigUtil.nfcConfig, NFCConfig.class);
                } catch (Throwable throwable) {
                    RecordService.getInstance().recordException(throwable);
                }

                hasParsed = true;
            }
        }
        // The fallback lets the image getters call NFCConfig methods on the result without their
        // own null checks.
        if (null == nfcConfig) {
            nfcConfig = new NFCConfig();
        }
        return nfcConfig;
    }

    /**
     * Every member except release is static, so this instance is only needed to call release.
     */
    public static NFCCustomConfigUtil getInstance() {
        if (null == nfcCustomConfig) {
            synchronized (NFCCustomConfigUtil.class) {
                if (null == nfcCustomConfig) {
                    nfcCustomConfig = new NFCCustomConfigUtil();
                }
            }
        }
        return nfcCustomConfig;
    }


    /**
     * Each image getter passes a bundled default resource ID, looked up by name here or taken from
     * R.mipmap, along with the config's base64 and path values; CustomConfigUtil.getCustomDrawable
     * chooses among them.
     */
    public static Drawable getReadDialogSuccessIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_read_success")
                ,getNFCConfig().getReadDialogSuccessIconBase64(), getNFCConfig().getReadDialogSuccessIconPath());
    }

    public static Drawable getReadDialogErrIconBitmap(){
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_read_error")
                , getNFCConfig().getReadDialogErrIconBase64(), getNFCConfig().getReadDialogErrIconPath());
    }

    public static Drawable getReadingAnimBgBitmap(){
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_nfc_reading_bg")
                , getNFCConfig().getReadingAnimBgBase64(), getNFCConfig().getReadingAnimBgPath());
    }

    public static Drawable getAnimPassportPortBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_nfc_passport
                , getNFCConfig().getAnimPassportBase64(), getNFCConfig().getAnimPassportPath());
    }

    public static Drawable getAnimFingerBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_finger")
                ,getNFCConfig().getAnimFingerBase64(), getNFCConfig().getAnimFingerPath());
    }

    public static Drawable getAnimIDCardBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_idcard")
                ,getNFCConfig().getAnimIDCardBase64(), getNFCConfig().getAnimIDCardPath());
    }

    public static Drawable getReadExitIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_face_black_close
                ,getNFCConfig().getReadExitIconBase64(), getNFCConfig().getReadExitIconPath());
    }

    public static Drawable getReadBackIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_left_arrow
                ,getNFCConfig().getReadBackIconBase64(), getNFCConfig().getReadBackIconPath());
    }

    public static Drawable getChooseIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_right_arrow
                ,getNFCConfig().getChooseIconBase64(), getNFCConfig().getChooseIconPath());
    }

    public static Drawable getConfigExitBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_face_black_close
                ,getNFCConfig().getConfigExitIconBase64(), getNFCConfig().getConfigExitIconPath());
    }

    public static Drawable getLoadingIconBitmap() {
        // Uses the two-argument overload, so no bundled resource ID is supplied for the loading
        // icon.
        return CustomConfigUtil.getCustomDrawable(getNFCConfig().getVerifyLoadingBase64(), getNFCConfig().getVerifyLoadingPath());
    }

    /**
     * Clears the cached config and the parse flag so that the next getNFCConfig call reads
     * CustomConfigUtil.nfcConfig again; the singleton itself is kept.
     */
    public void release() {
        nfcConfig = null;
        hasParsed = false;
    }

}
