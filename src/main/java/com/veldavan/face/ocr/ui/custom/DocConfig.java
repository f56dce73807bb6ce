/*
 * Holds the text-valued look-and-feel settings for the document photo and OCR screens: colors,
 * image file paths, Base64 image strings and a cover alpha. Setters and the public fields store
 * the raw strings untouched. Color getters turn a stored string into an Android int color through
 * ResourceUtil.getIntColor, passing along a caller-supplied color resource. Image getters hand
 * back the raw path or Base64 text, and getTakePhotoCoverAlpha parses its value with a range
 * check. Four dialog builders bundle groups of color getters into CustomConfigUtil.DialogConfig
 * objects, and getNextBgColor also reads the static UICustomParams.OCR_BOTTOM_COLOR.
 */
package com.veldavan.face.ocr.ui.custom;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ui.UICustomParams;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.ResourceUtil;

/**
 * A plain mutable bag of strings: every field starts as null until a setter or a direct field
 * write fills it. Writing a public field and calling its setter change the same state. Nothing is
 * converted or checked on write, so a malformed color or alpha only shows up when the matching
 * getter runs.
 */
public class DocConfig {
    /**
     * Color settings are kept as text and resolved to an int only on each read, inside the
     * Context-taking getter of the same name.
     */
    public String takeRequestColor;
    /**
     * Images come in Path/Base64 pairs that are two independent fields. No method here prefers one
     * over the other or checks that only one is set, so the caller decides which to use.
     */
    public String takeRequestImgPath;
    public String takeRequestImgBase64;
    public String dialogIdentifyFailTitleColor;
    public String takeRequestTitleColor;

    public String takeRequestExitIconPath;
    public String takeRequestExitIconBase64;

    public String flashOnIconPath;
    public String flashOnIconBase64;

    public String flashOffIconPath;
    public String flashOffIconBase64;

    public String dialogNoPermissionMsgColor;
    public String dialogNoPermissionCancelColor;

    public String takePhotoExitIconPath;
    public String takePhotoExitIconBase64;

    public String ocrActionSheetMaskColor;
    public String frontDefaultImgPath;
    public String frontDefaultImgBase64;

    public String dialogNoPermissionTitleColor;
    public String dialogExitMsgColor;
    public String chooseCancelColor;
    public String takePhotoTipColor;
    public String dialogIdentifyFailTxtColor;
    public String stageLineDefaultColor;
    public String bottomTipsColor;
    /**
     * The partner of stageDoneBgPath is stageDoneBgBase64, declared much further down. Likewise,
     * stageDefaultBgBase64 pairs with stageDefaultBgPath, so a search for both halves is needed
     * when renaming.
     */
    public String stageDoneBgPath;
    public String stageDefaultBgBase64;

    public String infoNoticeIconPath;
    public String infoNoticeIconBase64;

    public String photoRetakeIconPath;
    public String photoRetakeIconBase64;

    public String resultCertNoColor;
    public String infoCertNoColor;
    /**
     * Kept as a string although it is used as a number. getTakePhotoCoverAlpha parses it again on
     * every call, and the field itself is never normalized.
     */
    public String takePhotoCoverAlpha;
    public String infoTipsColor;
    public String chooseEnterIconPath;
    public String chooseEnterIconBase64;

    public String photoConfirmIconPath;
    public String photoConfirmIconBase64;

    public String infoPageBgColor;

    public String livenessMsgColor;

    public String dialogNoPermissionToSetColor;
    /**
     * This field can be overwritten from inside getNextBgColor, so its value after a read may
     * differ from what was last set.
     */
    public String nextBgColor;
    public String stageSelectedTxtColor;
    public String chooseFromAlbumColor;
    public String livenessLoadingBgColor;

    public String dialogExitConfirmColor;

    public String backDefaultImgPath;
    public String backDefaultImgBase64;

    /**
     * Pairs with dialogIdentifyFailImgPath, declared further down. Each half has its own getter.
     */
    public String dialogIdentifyFailImgBase64;
    public String livenessLoadingImgPath;
    public String dialogIdentifyFailExitIconPath;
    public String dialogIdentifyFailExitIconBase64;
    public String nextDisableTxtColor;

    public String infoHintColor;
    public String dialogIdentifyFailHintColor;
    public String takePhotoIconPath;
    public String infoNoticeTxtColor;
    public String cleanIconPath;

    public String nextTxtColor;
    public String takePhotoIconBase64;
    public String dialogExitTitleColor;
    public String stageLineSelectedColor;
    public String stageDefaultTxtColor;
    public String dialogFailTooManyTitleColor;
    public String chooseTakePhotoColor;
    public String dialogFailTooManyMsgColor;
    public String dialogExitCancelColor;
    public String nextDisableBgColor;
    public String dialogNetworkErrCancelColor;
    /**
     * Pairs with livenessImgPath, declared near the end of the field list.
     */
    public String livenessImgBase64;
    public String dialogNetworkErrMsgColor;

    /**
     * Pairs with takePhotoRectBase64, declared further down.
     */
    public String takePhotoRectPath;
    public String livenessTipsColor;
    public String dialogFailTooManyConfirmColor;
    /**
     * Pairs with stageSelectedBgBase64, declared further down.
     */
    public String stageSelectedBgPath;
    public String livenessLoadingImgBase64;
    public String livenessLoadingMsgColor;

    /**
     * The getter for this color differs from the others: it takes its fallback as a resource name
     * rather than an ID.
     */
    public String infoNoticeBgColor;

    public String infoDividerColor;

    public String exitIconPath;
    public String exitIconBase64;

    public String dialogNetworkErrTitleColor;

    public String resultCertNameColor;

    public String stageSelectedBgBase64;

    public String takePhotoRectBase64;

    public String dialogIdentifyFailImgPath;

    public String stageDoneBgBase64;

    public String dialogIdentifyFailConfirmColor;
    public String livenessImgPath;
    public String dialogNetworkErrConfirmColor;
    public String stageDefaultBgPath;

    public String infoCertNameColor;

    public String cleanIconBase64;


    /**
     * Each setter is a bare assignment. Null, empty and malformed strings are all accepted, and
     * setters may be called in any order because no value depends on another.
     */
    public void setTakeRequestColor(String takeRequestColor) {
        this.takeRequestColor = takeRequestColor;
    }

    public void setTakeRequestImgPath(String takeRequestImgPath) {
        this.takeRequestImgPath = takeRequestImgPath;
    }

    public void setTakeRequestImgBase64(String takeRequestImgBase64) {
        this.takeRequestImgBase64 = takeRequestImgBase64;
    }

    public void setDialogIdentifyFailTitleColor(String dialogIdentifyFailTitleColor) {
        this.dialogIdentifyFailTitleColor = dialogIdentifyFailTitleColor;
    }

    public void setTakeRequestTitleColor(String takeRequestTitleColor) {
        this.takeRequestTitleColor = takeRequestTitleColor;
    }

    public void setTakeRequestExitIconPath(String takeRequestExitIconPath) {
        this.takeRequestExitIconPath = takeRequestExitIconPath;
    }

    public void setTakeRequestExitIconBase64(String takeRequestExitIconBase64) {
        this.takeRequestExitIconBase64 = takeRequestExitIconBase64;
    }

    public void setFlashOnIconPath(String flashOnIconPath) {
        this.flashOnIconPath = flashOnIconPath;
    }

    public void setFlashOnIconBase64(String flashOnIconBase64) {
        this.flashOnIconBase64 = flashOnIconBase64;
    }

    public void setFlashOffIconPath(String flashOffIconPath) {
        this.flashOffIconPath = flashOffIconPath;
    }

    public void setFlashOffIconBase64(String flashOffIconBase64) {
        this.flashOffIconBase64 = flashOffIconBase64;
    }

    public void setDialogNoPermissionMsgColor(String dialogNoPermissionMsgColor) {
        this.dialogNoPermissionMsgColor = dialogNoPermissionMsgColor;
    }

    public void setDialogNoPermissionCancelColor(String dialogNoPermissionCancelColor) {
        this.dialogNoPermissionCancelColor = dialogNoPermissionCancelColor;
    }

    public void setTakePhotoExitIconPath(String takePhotoExitIconPath) {
        this.takePhotoExitIconPath = takePhotoExitIconPath;
    }

    public void setTakePhotoExitIconBase64(String takePhotoExitIconBase64) {
        this.takePhotoExitIconBase64 = takePhotoExitIconBase64;
    }

    public void setOcrActionSheetMaskColor(String ocrActionSheetMaskColor) {
        this.ocrActionSheetMaskColor = ocrActionSheetMaskColor;
    }

    public void setFrontDefaultImgPath(String frontDefaultImgPath) {
        this.frontDefaultImgPath = frontDefaultImgPath;
    }

    public void setFrontDefaultImgBase64(String frontDefaultImgBase64) {
        this.frontDefaultImgBase64 = frontDefaultImgBase64;
    }

    public void setDialogNoPermissionTitleColor(String dialogNoPermissionTitleColor) {
        this.dialogNoPermissionTitleColor = dialogNoPermissionTitleColor;
    }

    public void setDialogExitMsgColor(String dialogExitMsgColor) {
        this.dialogExitMsgColor = dialogExitMsgColor;
    }

    public void setChooseCancelColor(String chooseCancelColor) {
        this.chooseCancelColor = chooseCancelColor;
    }

    public void setTakePhotoTipColor(String takePhotoTipColor) {
        this.takePhotoTipColor = takePhotoTipColor;
    }

    public void setDialogIdentifyFailTxtColor(String dialogIdentifyFailTxtColor) {
        this.dialogIdentifyFailTxtColor = dialogIdentifyFailTxtColor;
    }

    public void setStageLineDefaultColor(String stageLineDefaultColor) {
        this.stageLineDefaultColor = stageLineDefaultColor;
    }

    public void setBottomTipsColor(String bottomTipsColor) {
        this.bottomTipsColor = bottomTipsColor;
    }

    public void setStageDoneBgPath(String stageDoneBgPath) {
        this.stageDoneBgPath = stageDoneBgPath;
    }

    public void setStageDefaultBgBase64(String stageDefaultBgBase64) {
        this.stageDefaultBgBase64 = stageDefaultBgBase64;
    }

    public void setInfoNoticeIconPath(String infoNoticeIconPath) {
        this.infoNoticeIconPath = infoNoticeIconPath;
    }

    public void setInfoNoticeIconBase64(String infoNoticeIconBase64) {
        this.infoNoticeIconBase64 = infoNoticeIconBase64;
    }

    public void setPhotoRetakeIconPath(String photoRetakeIconPath) {
        this.photoRetakeIconPath = photoRetakeIconPath;
    }

    public void setPhotoRetakeIconBase64(String photoRetakeIconBase64) {
        this.photoRetakeIconBase64 = photoRetakeIconBase64;
    }

    public void setResultCertNoColor(String resultCertNoColor) {
        this.resultCertNoColor = resultCertNoColor;
    }

    public void setInfoCertNoColor(String infoCertNoColor) {
        this.infoCertNoColor = infoCertNoColor;
    }

    /**
     * No range or format check happens here. A value such as "2" or "abc" is stored as given and
     * is only replaced by the fallback when getTakePhotoCoverAlpha reads it.
     */
    public void setTakePhotoCoverAlpha(String takePhotoCoverAlpha) {
        this.takePhotoCoverAlpha = takePhotoCoverAlpha;
    }

    public void setInfoTipsColor(String infoTipsColor) {
        this.infoTipsColor = infoTipsColor;
    }

    public void setChooseEnterIconPath(String chooseEnterIconPath) {
        this.chooseEnterIconPath = chooseEnterIconPath;
    }

    public void setChooseEnterIconBase64(String chooseEnterIconBase64) {
        this.chooseEnterIconBase64 = chooseEnterIconBase64;
    }

    public void setPhotoConfirmIconPath(String photoConfirmIconPath) {
        this.photoConfirmIconPath = photoConfirmIconPath;
    }

    public void setPhotoConfirmIconBase64(String photoConfirmIconBase64) {
        this.photoConfirmIconBase64 = photoConfirmIconBase64;
    }

    public void setInfoPageBgColor(String infoPageBgColor) {
        this.infoPageBgColor = infoPageBgColor;
    }

    public void setLivenessMsgColor(String livenessMsgColor) {
        this.livenessMsgColor = livenessMsgColor;
    }

    public void setDialogNoPermissionToSetColor(String dialogNoPermissionToSetColor) {
        this.dialogNoPermissionToSetColor = dialogNoPermissionToSetColor;
    }

    /**
     * A value set here is ignored at read time whenever UICustomParams.OCR_BOTTOM_COLOR is
     * non-empty, because getNextBgColor replaces the field with that global first.
     */
    public void setNextBgColor(String nextBgColor) {
        this.nextBgColor = nextBgColor;
    }

    public void setStageSelectedTxtColor(String stageSelectedTxtColor) {
        this.stageSelectedTxtColor = stageSelectedTxtColor;
    }

    public void setChooseFromAlbumColor(String chooseFromAlbumColor) {
        this.chooseFromAlbumColor = chooseFromAlbumColor;
    }

    public void setLivenessLoadingBgColor(String livenessLoadingBgColor) {
        this.livenessLoadingBgColor = livenessLoadingBgColor;
    }

    public void setDialogExitConfirmColor(String dialogExitConfirmColor) {
        this.dialogExitConfirmColor = dialogExitConfirmColor;
    }

    public void setBackDefaultImgPath(String backDefaultImgPath) {
        this.backDefaultImgPath = backDefaultImgPath;
    }

    public void setBackDefaultImgBase64(String backDefaultImgBase64) {
        this.backDefaultImgBase64 = backDefaultImgBase64;
    }

    public void setDialogIdentifyFailImgBase64(String dialogIdentifyFailImgBase64) {
        this.dialogIdentifyFailImgBase64 = dialogIdentifyFailImgBase64;
    }

    public void setLivenessLoadingImgPath(String livenessLoadingImgPath) {
        this.livenessLoadingImgPath = livenessLoadingImgPath;
    }

    public void setDialogIdentifyFailExitIconPath(String dialogIdentifyFailExitIconPath) {
        this.dialogIdentifyFailExitIconPath = dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailExitIconBase64(String dialogIdentifyFailExitIconBase64) {
        this.dialogIdentifyFailExitIconBase64 = dialogIdentifyFailExitIconBase64;
    }

    public void setNextDisableTxtColor(String nextDisableTxtColor) {
        this.nextDisableTxtColor = nextDisableTxtColor;
    }

    public void setInfoHintColor(String infoHintColor) {
        this.infoHintColor = infoHintColor;
    }

    public void setDialogIdentifyFailHintColor(String dialogIdentifyFailHintColor) {
        this.dialogIdentifyFailHintColor = dialogIdentifyFailHintColor;
    }

    public void setTakePhotoIconPath(String takePhotoIconPath) {
        this.takePhotoIconPath = takePhotoIconPath;
    }

    public void setInfoNoticeTxtColor(String infoNoticeTxtColor) {
        this.infoNoticeTxtColor = infoNoticeTxtColor;
    }

    public void setCleanIconPath(String cleanIconPath) {
        this.cleanIconPath = cleanIconPath;
    }

    public void setNextTxtColor(String nextTxtColor) {
        this.nextTxtColor = nextTxtColor;
    }

    public void setTakePhotoIconBase64(String takePhotoIconBase64) {
        this.takePhotoIconBase64 = takePhotoIconBase64;
    }

    public void setDialogExitTitleColor(String dialogExitTitleColor) {
        this.dialogExitTitleColor = dialogExitTitleColor;
    }

    public void setStageLineSelectedColor(String stageLineSelectedColor) {
        this.stageLineSelectedColor = stageLineSelectedColor;
    }

    public void setStageDefaultTxtColor(String stageDefaultTxtColor) {
        this.stageDefaultTxtColor = stageDefaultTxtColor;
    }

    public void setDialogFailTooManyTitleColor(String dialogFailTooManyTitleColor) {
        this.dialogFailTooManyTitleColor = dialogFailTooManyTitleColor;
    }

    public void setChooseTakePhotoColor(String chooseTakePhotoColor) {
        this.chooseTakePhotoColor = chooseTakePhotoColor;
    }

    public void setDialogFailTooManyMsgColor(String dialogFailTooManyMsgColor) {
        this.dialogFailTooManyMsgColor = dialogFailTooManyMsgColor;
    }

    public void setDialogExitCancelColor(String dialogExitCancelColor) {
        this.dialogExitCancelColor = dialogExitCancelColor;
    }

    public void setNextDisableBgColor(String nextDisableBgColor) {
        this.nextDisableBgColor = nextDisableBgColor;
    }

    public void setDialogNetworkErrCancelColor(String dialogNetworkErrCancelColor) {
        this.dialogNetworkErrCancelColor = dialogNetworkErrCancelColor;
    }

    public void setLivenessImgBase64(String livenessImgBase64) {
        this.livenessImgBase64 = livenessImgBase64;
    }

    public void setDialogNetworkErrMsgColor(String dialogNetworkErrMsgColor) {
        this.dialogNetworkErrMsgColor = dialogNetworkErrMsgColor;
    }

    public void setTakePhotoRectPath(String takePhotoRectPath) {
        this.takePhotoRectPath = takePhotoRectPath;
    }

    public void setLivenessTipsColor(String livenessTipsColor) {
        this.livenessTipsColor = livenessTipsColor;
    }

    public void setDialogFailTooManyConfirmColor(String dialogFailTooManyConfirmColor) {
        this.dialogFailTooManyConfirmColor = dialogFailTooManyConfirmColor;
    }

    public void setStageSelectedBgPath(String stageSelectedBgPath) {
        this.stageSelectedBgPath = stageSelectedBgPath;
    }

    public void setLivenessLoadingImgBase64(String livenessLoadingImgBase64) {
        this.livenessLoadingImgBase64 = livenessLoadingImgBase64;
    }

    public void setLivenessLoadingMsgColor(String livenessLoadingMsgColor) {
        this.livenessLoadingMsgColor = livenessLoadingMsgColor;
    }

    public void setInfoNoticeBgColor(String infoNoticeBgColor) {
        this.infoNoticeBgColor = infoNoticeBgColor;
    }

    public void setInfoDividerColor(String infoDividerColor) {
        this.infoDividerColor = infoDividerColor;
    }

    public void setExitIconPath(String exitIconPath) {
        this.exitIconPath = exitIconPath;
    }

    public void setExitIconBase64(String exitIconBase64) {
        this.exitIconBase64 = exitIconBase64;
    }

    public void setDialogNetworkErrTitleColor(String dialogNetworkErrTitleColor) {
        this.dialogNetworkErrTitleColor = dialogNetworkErrTitleColor;
    }

    public void setResultCertNameColor(String resultCertNameColor) {
        this.resultCertNameColor = resultCertNameColor;
    }

    public void setStageSelectedBgBase64(String stageSelectedBgBase64) {
        this.stageSelectedBgBase64 = stageSelectedBgBase64;
    }

    public void setTakePhotoRectBase64(String takePhotoRectBase64) {
        this.takePhotoRectBase64 = takePhotoRectBase64;
    }

    public void setDialogIdentifyFailImgPath(String dialogIdentifyFailImgPath) {
        this.dialogIdentifyFailImgPath = dialogIdentifyFailImgPath;
    }

    public void setStageDoneBgBase64(String stageDoneBgBase64) {
        this.stageDoneBgBase64 = stageDoneBgBase64;
    }

    public void setDialogIdentifyFailConfirmColor(String dialogIdentifyFailConfirmColor) {
        this.dialogIdentifyFailConfirmColor = dialogIdentifyFailConfirmColor;
    }

    public void setLivenessImgPath(String livenessImgPath) {
        this.livenessImgPath = livenessImgPath;
    }

    public void setDialogNetworkErrConfirmColor(String dialogNetworkErrConfirmColor) {
        this.dialogNetworkErrConfirmColor = dialogNetworkErrConfirmColor;
    }

    public void setStageDefaultBgPath(String stageDefaultBgPath) {
        this.stageDefaultBgPath = stageDefaultBgPath;
    }

    public void setInfoCertNameColor(String infoCertNameColor) {
        this.infoCertNameColor = infoCertNameColor;
    }

    public void setCleanIconBase64(String cleanIconBase64) {
        this.cleanIconBase64 = cleanIconBase64;
    }

    /**
     * Color getters share one pattern: the stored string and the caller's default color resource
     * ID go to ResourceUtil.getIntColor, which produces the int. The Context is needed for that
     * resource lookup, and nothing is cached, so each call resolves again.
     */
    public int getTakeRequestColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,takeRequestColor,defaultColorID);
    }

    /**
     * Image getters return the stored string as-is, which may be null or empty if it was never
     * set. Decoding or loading the image is left to the caller.
     */
    public String getTakeRequestImgPath(){
        return takeRequestImgPath;
    }
    
    public String getTakeRequestImgBase64(){
        return takeRequestImgBase64;
    }

    /**
     * No dialog builder below reads this color, so a screen that wants it must call this getter
     * directly.
     */
    public int getDialogIdentifyFailTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogIdentifyFailTitleColor,defaultColorID);
    }

    public int getTakeRequestTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,takeRequestTitleColor,defaultColorID);
    }

    public String getTakeRequestExitIconPath(){
        return takeRequestExitIconPath;
    }

    public String getTakeRequestExitIconBase64(){
        return takeRequestExitIconBase64;
    }

    public String getFlashOnIconPath(){
        return flashOnIconPath;
    }

    public String getFlashOnIconBase64(){
        return flashOnIconBase64;
    }

    public String getFlashOffIconPath(){
        return flashOffIconPath;
    }

    public String getFlashOffIconBase64(){
        return flashOffIconBase64;
    }

    /**
     * Read by getDialogNoPermissionConfig as the message color, with R.color.dtf_dialog_msg_color
     * as the default.
     */
    public int getDialogNoPermissionMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNoPermissionMsgColor,defaultColorID);
    }

    /**
     * Read by getDialogNoPermissionConfig as the cancel color, with
     * R.color.dtf_dialog_cancel_color as the default.
     */
    public int getDialogNoPermissionCancelColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNoPermissionCancelColor,defaultColorID);
    }

    public String getTakePhotoExitIconPath(){
        return takePhotoExitIconPath;
    }

    public String getTakePhotoExitIconBase64(){
        return takePhotoExitIconBase64;
    }

    /**
     * Resolved like every other color, from the raw string plus the caller's default. Any alpha in
     * the mask color comes only from that string or the default resource.
     */
    public int getOcrActionSheetMaskColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,ocrActionSheetMaskColor,defaultColorID);
    }

    public String getFrontDefaultImgPath(){
        return frontDefaultImgPath;
    }

    public String getFrontDefaultImgBase64(){
        return frontDefaultImgBase64;
    }

    /**
     * Read by getDialogNoPermissionConfig as the title color, with R.color.dtf_dialog_title_color
     * as the default.
     */
    public int getDialogNoPermissionTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNoPermissionTitleColor,defaultColorID);
    }

    /**
     * Read by getDialogExitConfig as the message color.
     */
    public int getDialogExitMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogExitMsgColor,defaultColorID);
    }

    /**
     * Read by getDialogExitConfig as the title color. It sits apart from the other exit-dialog
     * getters, which are spread through the file.
     */
    public int getDialogExitTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogExitTitleColor,defaultColorID);
    }

    public int getChooseCancelColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,chooseCancelColor,defaultColorID);
    }

    public int getTakePhotoTipColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,takePhotoTipColor,defaultColorID);
    }

    public int getDialogIdentifyFailTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogIdentifyFailTxtColor,defaultColorID);
    }

    /**
     * No dialog builder here reads this hint color or the other identify-fail colors, so callers
     * read them one by one.
     */
    public int getDialogIdentifyFailHintColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogIdentifyFailHintColor,defaultColorID);
    }

    public int getStageLineDefaultColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,stageLineDefaultColor,defaultColorID);
    }

    public int getBottomTipsColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,bottomTipsColor,defaultColorID);
    }

    public String getStageDoneBgPath(){
        return stageDoneBgPath;
    }

    public String getStageDefaultBgBase64(){
        return stageDefaultBgBase64;
    }

    public String getInfoNoticeIconPath(){
        return infoNoticeIconPath;
    }

    public String getInfoNoticeIconBase64(){
        return infoNoticeIconBase64;
    }

    /**
     * Unlike its neighbours, this getter first turns defaultColorName into a resource ID with
     * ResourceUtil.getResourceID and then hands that ID to getIntColor. Callers must pass a
     * resource name here, not an R.color constant.
     */
    public int getInfoNoticeBgColor(Context context, String defaultColorName) {
        return ResourceUtil.getIntColor(context,infoNoticeBgColor,ResourceUtil.getResourceID(defaultColorName));
    }

    public String getPhotoRetakeIconPath(){
        return photoRetakeIconPath;
    }

    public String getPhotoRetakeIconBase64(){
        return photoRetakeIconBase64;
    }

    public int getResultCertNoColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,resultCertNoColor,defaultColorID);
    }

    public int getInfoCertNoColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoCertNoColor,defaultColorID);
    }

    // Only values strictly between 0 and 1 are accepted; anything else falls back to 0.8.
    public double getTakePhotoCoverAlpha() {
        // TextUtils.isEmpty is true for both null and "", so an unset value skips parsing entirely
        // and goes straight to the 0.8 fallback without any event being recorded.
        if (!TextUtils.isEmpty(takePhotoCoverAlpha)) {
            try {
                // Double.parseDouble ignores leading and trailing whitespace, so " 0.5 " parses as
                // 0.5, while "abc" throws a NumberFormatException that the catch below handles.
                double alpha = Double.parseDouble(takePhotoCoverAlpha);
                // For example, "0.5" returns 0.5, while "0", "1" and "1.5" parse without error but
                // fail this test and drop through to 0.8 silently. "NaN" also parses, fails both
                // comparisons and ends at 0.8 with no event recorded.
                if (alpha > 0 && alpha < 1) {
                    return alpha;
                }
            }catch (Throwable e){
                // Only text that fails to parse reaches this point. It records an event tagged
                // docConfigEx with the field name and the raw text, so bad input can be traced,
                // and then falls through to the same 0.8 fallback as an out-of-range number.
                RecordService.getInstance().recordEvent(3, "docConfigEx", "takePhotoCoverAlpha", takePhotoCoverAlpha);
            }
        }
        // Shared fallback for unset, unparsable and out-of-range input, so the method always
        // returns a value greater than 0 and less than 1.
        return 0.8d;
    }

    public int getInfoTipsColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoTipsColor,defaultColorID);
    }

    public String getChooseEnterIconPath(){
        return chooseEnterIconPath;
    }

    public String getChooseEnterIconBase64(){
        return chooseEnterIconBase64;
    }

    public String getPhotoConfirmIconPath(){
        return photoConfirmIconPath;
    }

    public String getPhotoConfirmIconBase64(){
        return photoConfirmIconBase64;
    }

    public int getInfoPageBgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoPageBgColor,defaultColorID);
    }

    public int getLivenessMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,livenessMsgColor,defaultColorID);
    }

    public int getDialogNoPermissionToSetColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNoPermissionToSetColor,defaultColorID);
    }

    // A global OCR bottom color, when set, overrides the configured value.
    public int getNextBgColor(Context context, int defaultColorID) {
        // UICustomParams.OCR_BOTTOM_COLOR is static, so every DocConfig instance reads the same
        // global. Any non-empty value, valid color or not, wins over what was set on this
        // instance.
        if (!TextUtils.isEmpty(UICustomParams.OCR_BOTTOM_COLOR)){
            // The override is written into the field rather than a local. After one call, reading
            // nextBgColor directly returns the global's value, and that value stays even if the
            // global is later cleared, until setNextBgColor is called again.
            nextBgColor=UICustomParams.OCR_BOTTOM_COLOR;
        }
        // Whichever string survived, the instance value or the global copied in above, is
        // converted just like the other colors, with defaultColorID handed along.
        return ResourceUtil.getIntColor(context,nextBgColor,defaultColorID);
    }

    public int getStageSelectedTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,stageSelectedTxtColor,defaultColorID);
    }

    public int getChooseFromAlbumColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,chooseFromAlbumColor,defaultColorID);
    }

    public int getLivenessLoadingBgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,livenessLoadingBgColor,defaultColorID);
    }

    public String getBackDefaultImgPath(){
        return backDefaultImgPath;
    }

    public String getBackDefaultImgBase64(){
        return backDefaultImgBase64;
    }


    public String getLivenessLoadingImgPath(){
        return livenessLoadingImgPath;
    }

    /**
     * The disabled-state text and background colors are not touched by the OCR_BOTTOM_COLOR
     * override; only nextBgColor is.
     */
    public int getNextDisableTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,nextDisableTxtColor,defaultColorID);
    }

    public int getNextDisableBgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,nextDisableBgColor,defaultColorID);
    }

    public int getInfoHintColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoHintColor,defaultColorID);
    }

    public String getTakePhotoIconPath(){
        return takePhotoIconPath;
    }

    public int getInfoNoticeTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoNoticeTxtColor,defaultColorID);
    }

    public String getCleanIconPath(){
        return cleanIconPath;
    }

    /**
     * Reads nextTxtColor as stored; the global bottom color affects only the background getter,
     * not this text color.
     */
    public int getNextTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,nextTxtColor,defaultColorID);
    }

    public String getLivenessLoadingImgBase64(){
        return livenessLoadingImgBase64;
    }

    public String getTakePhotoIconBase64(){
        return takePhotoIconBase64;
    }


    public int getStageLineSelectedColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,stageLineSelectedColor,defaultColorID);
    }

    public int getStageDefaultTxtColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,stageDefaultTxtColor,defaultColorID);
    }

    public int getChooseTakePhotoColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,chooseTakePhotoColor,defaultColorID);
    }

    /**
     * Read by getDialogExitConfig as the cancel color.
     */
    public int getDialogExitCancelColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogExitCancelColor,defaultColorID);
    }

    /**
     * Read by getDialogNetworkErrConfig as the cancel color.
     */
    public int getDialogNetworkErrCancelColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNetworkErrCancelColor,defaultColorID);
    }

    /**
     * This getter and the next one return the two forms of the identify-fail dialog image
     * independently, and both may be non-null at once.
     */
    public String getDialogIdentifyFailImgBase64(){
        return dialogIdentifyFailImgBase64;
    }

    public String getDialogIdentifyFailImgPath(){
        return dialogIdentifyFailImgPath;
    }

    public String getLivenessImgBase64(){
        return livenessImgBase64;
    }

    public String getTakePhotoRectPath(){
        return takePhotoRectPath;
    }

    public String getStageSelectedBgPath(){
        return stageSelectedBgPath;
    }
    
    public int getLivenessLoadingMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,livenessLoadingMsgColor,defaultColorID);
    }

    public String getExitIconPath(){
        return exitIconPath;
    }

    public String getExitIconBase64(){
        return exitIconBase64;
    }

    public int getInfoDividerColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoDividerColor,defaultColorID);
    }

    /**
     * Read by getDialogNetworkErrConfig as the title color.
     */
    public int getDialogNetworkErrTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNetworkErrTitleColor,defaultColorID);
    }

    public int getResultCertNameColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,resultCertNameColor,defaultColorID);
    }

    public String getStageSelectedBgBase64(){
        return stageSelectedBgBase64;
    }

    public String getStageDoneBgBase64(){
        return stageDoneBgBase64;
    }

    public String getDialogIdentifyFailExitIconPath(){
        return dialogIdentifyFailExitIconPath;
    }

    public String getDialogIdentifyFailExitIconBase64(){
        return dialogIdentifyFailExitIconBase64;
    }

    /**
     * Read by getDialogNetworkErrConfig as the confirm color.
     */
    public int getDialogNetworkErrConfirmColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNetworkErrConfirmColor,defaultColorID);
    }

    public String getStageDefaultBgPath(){
        return stageDefaultBgPath;
    }

    /**
     * This getter and the next one feed getDialogFailTooManyConfig. No cancel-color field or
     * getter exists for this dialog in this class.
     */
    public int getDialogFailTooManyTitleColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogFailTooManyTitleColor,defaultColorID);
    }

    public int getDialogFailTooManyMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogFailTooManyMsgColor,defaultColorID);
    }

    /**
     * Read by getDialogNetworkErrConfig as the message color.
     */
    public int getDialogNetworkErrMsgColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogNetworkErrMsgColor,defaultColorID);
    }

    public String getTakePhotoRectBase64(){
        return takePhotoRectBase64;
    }

    public int getLivenessTipsColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,livenessTipsColor,defaultColorID);
    }

    public String getCleanIconBase64(){
        return cleanIconBase64;
    }

    public String getLivenessImgPath(){
        return livenessImgPath;
    }

    /**
     * Read by getDialogFailTooManyConfig as the confirm color.
     */
    public int getDialogFailTooManyConfirmColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogFailTooManyConfirmColor,defaultColorID);
    }

    public int getDialogIdentifyFailConfirmColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogIdentifyFailConfirmColor,defaultColorID);
    }

    public int getInfoCertNameColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,infoCertNameColor,defaultColorID);
    }

    /**
     * Read by getDialogExitConfig as the confirm color.
     */
    public int getDialogExitConfirmColor(Context context, int defaultColorID) {
        return ResourceUtil.getIntColor(context,dialogExitConfirmColor,defaultColorID);
    }

    /**
     * Each builder makes a new DialogConfig on every call, so changing the returned object does
     * not change this instance or any earlier result. All four builders share the same
     * R.color.dtf_dialog_* defaults, so an unset dialog color looks the same across dialogs.
     */
    public CustomConfigUtil.DialogConfig getDialogNoPermissionConfig(Context context){
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        dialogConfig.titleColor = getDialogNoPermissionTitleColor(context, R.color.dtf_dialog_title_color);
        dialogConfig.msgColor = getDialogNoPermissionMsgColor(context, R.color.dtf_dialog_msg_color);
        // The confirm slot of this dialog is filled from dialogNoPermissionToSetColor, since this
        // class has no field named as a no-permission confirm color.
        dialogConfig.confirmColor = getDialogNoPermissionToSetColor(context,R.color.dtf_dialog_confirm_color);
        dialogConfig.cancelColor = getDialogNoPermissionCancelColor(context,R.color.dtf_dialog_cancel_color);
        return dialogConfig;
    }

    /**
     * Same four-slot layout as the no-permission builder, drawing on the dialogExit* fields for
     * title, message, confirm and cancel.
     */
    public CustomConfigUtil.DialogConfig getDialogExitConfig(Context context){
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        dialogConfig.titleColor = getDialogExitTitleColor(context, R.color.dtf_dialog_title_color);
        dialogConfig.msgColor = getDialogExitMsgColor(context, R.color.dtf_dialog_msg_color);
        dialogConfig.confirmColor = getDialogExitConfirmColor(context,R.color.dtf_dialog_confirm_color);
        dialogConfig.cancelColor = getDialogExitCancelColor(context,R.color.dtf_dialog_cancel_color);
        return dialogConfig;
    }

    /**
     * Same four-slot layout again, drawn from the dialogNetworkErr* fields. Each slot falls back
     * to the shared dialog color resources.
     */
    public CustomConfigUtil.DialogConfig getDialogNetworkErrConfig(Context context){
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        dialogConfig.titleColor = getDialogNetworkErrTitleColor(context, R.color.dtf_dialog_title_color);
        dialogConfig.msgColor = getDialogNetworkErrMsgColor(context, R.color.dtf_dialog_msg_color);
        dialogConfig.confirmColor = getDialogNetworkErrConfirmColor(context,R.color.dtf_dialog_confirm_color);
        dialogConfig.cancelColor = getDialogNetworkErrCancelColor(context,R.color.dtf_dialog_cancel_color);
        return dialogConfig;
    }

    /**
     * Unlike the other three builders, this one sets only the title, message and confirm colors.
     */
    public CustomConfigUtil.DialogConfig getDialogFailTooManyConfig(Context context){
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        dialogConfig.titleColor = getDialogFailTooManyTitleColor(context, R.color.dtf_dialog_title_color);
        dialogConfig.msgColor = getDialogFailTooManyMsgColor(context, R.color.dtf_dialog_msg_color);
        dialogConfig.confirmColor = getDialogFailTooManyConfirmColor(context,R.color.dtf_dialog_confirm_color);
        // cancelColor is not assigned by this builder, so it keeps whatever value a new
        // CustomConfigUtil.DialogConfig starts with.
        return dialogConfig;
    }
}
