/*
 * Holds appearance settings for a group of screens, dialogs and animations as plain strings,
 * filled in one by one through setters and read back through getters. Color entries are kept as
 * raw strings and only turned into an int when read: each color getter takes a Context and a
 * caller-chosen default and returns what ResourceUtil.getIntColor makes of the stored string and
 * that default. Image entries come as Path and Base64 pairs that are stored and returned
 * unchanged, so choosing between the two forms is left to the caller. No setter validates its
 * input, and no field depends on another.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.utils.ResourceUtil;

/**
 * Works as a mutable bag of settings. There is no constructor, so every field starts as null. Each
 * setter replaces the stored value, so the last call wins. Nothing here reads one field to compute
 * another, so setters may be called in any order and any subset may be left unset.
 */
public class NFCConfig {
    // 配置页
    private String configTitleColor;
    private String passportNoColor;
    private String passportHintColor;
    private String passportNoValueColor;
    private String birthdayColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    private String validityColor;
    private String validityHintColor;
    private String validityValueColor;
    /**
     * This image field and its Base64 counterpart on the next line are independent fields. Nothing
     * here keeps them consistent, and setting one does not clear the other, so both can hold
     * values at the same time.
     */
    private String chooseIconPath;
    private String chooseIconBase64;
    /**
     * The disabled-state and enabled-state colors of the next button are four separate fields, two
     * here and two after the exit icon pair. Setting the colors for one state does not fill in the
     * other.
     */
    private String nextBtnDisableBgColor;
    private String nextBtnDisableTxtColor;
    private String configExitIconPath;
    private String configExitIconBase64;
    private String nextBtnEnableBgColor;
    private String nextBtnEnableTxtColor;
    // 日期选择器
    private String datePickerConfirmColor;
    /**
     * The date picker colors are independent strings. This class supplies no fallback of its own;
     * the only default involved is the one the caller passes to the matching getter.
     */
    private String datePickerCancelColor;
    private String datePickerSelectedColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerLineColor;
    private String datePickerBgColor;
    // 配置错误弹窗
    private String dialogConfigErrTitleColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;

    // NFC读卡页
    private String readTitleColor;
    /**
     * The reading page keeps two icons, exit and back, each with its own Path and Base64 field, so
     * four fields serve these two icons.
     */
    private String readExitIconPath;
    private String readBackIconPath;
    private String readExitIconBase64;
    private String readBackIconBase64;
    private String readHintColor;
    private String readBtnTxtColor;
    private String readBtnBgColor;
    // NFC读卡弹窗
    private String readDialogTitleColor;
    private String readDialogBgColor;
    private String readDialogBtnTxtColor;
    private String readDialogBtnBgColor;
    private String readDialogHintColor;
    private String readDialogMsgColor;
    private String readDialogReadingMsgColor;
    private String readDialogSuccessMsgColor;
    /**
     * The error icon here and the success icon declared further down form matching Path and Base64
     * pairs for the read dialog.
     */
    private String readDialogErrIconPath;
    private String readDialogErrIconBase64;
    // 读卡动画
    private String readingAnimBgPath;
    private String readingAnimBgBase64;
    /**
     * Light and dark sign colors are two separate fields, and no relation between them is
     * enforced. A caller can set one and leave the other null.
     */
    private String animSignLightColor;
    private String animSignDarkColor;
    /**
     * The ID card, passport and finger images each have a Path and a Base64 field. Their getters
     * return them exactly as set, so an empty string comes back as empty, not as null.
     */
    private String animIDCardPath;
    private String animIDCardBase64;
    private String animPassportPath;
    private String animPassportBase64;
    private String animFingerPath;
    private String animFingerBase64;
    private String phoneFrameColor;
    private String phoneBgColor;
    /**
     * These permission-dialog color fields and the success icon pair below sit after the animation
     * heading. Field order has no effect, and each private field is reached only through its own
     * getter and setter.
     */
    private String dialogNFCPermissionTitleColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;
    /**
     * A second set of four dialog colors with the same title, message, cancel and confirm roles as
     * the set above. The two sets are separate fields and are never copied from one another.
     */
    private String dialogNFCReadPermissionTitleColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;
    private String readDialogSuccessIconPath;
    private String readDialogSuccessIconBase64;

    // 核验loading
    private String verifyLoadingPath;
    private String verifyLoadingBase64;
    private String loadingTxtColor;

    /**
     * The Context and defaultColor are passed straight through and are not stored. The object
     * therefore holds no Context reference, and each screen can supply its own fallback on every
     * call.
     */
    public int getConfigTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, configTitleColor, defaultColor);
    }

    /**
     * Stores the reference with no check, so null or a badly formed string is accepted here. Any
     * problem with the value can only appear later, when a getter passes it to ResourceUtil.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    /**
     * The number, hint and value colors of the passport entry are three fields read through three
     * getters. Each getter takes its own default, so a caller can give the hint a different
     * fallback from the value.
     */
    public int getPassportNoColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoColor, defaultColor);
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public int getPassportHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportHintColor, defaultColor);
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public int getPassportNoValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoValueColor, defaultColor);
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    /**
     * The birthday and validity colors follow the same three-field pattern as the passport ones.
     * Each getter converts only its own field.
     */
    public int getBirthdayColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayColor, defaultColor);
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public int getBirthdayHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayHintColor, defaultColor);
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public int getBirthdayValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayValueColor, defaultColor);
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public int getValidityColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityColor, defaultColor);
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public int getValidityHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityHintColor, defaultColor);
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public int getValidityValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityValueColor, defaultColor);
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    /**
     * Unlike the color getters, this one takes no Context and no default and returns the stored
     * reference as is. It returns null when the setter was never called, so a caller that needs an
     * image must handle null.
     */
    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    /**
     * The Base64 text is not decoded here; turning it into an image is left to the caller.
     */
    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    /**
     * For example, a caller passing 0xFF999999 as defaultColor sends both that int and the stored
     * string to ResourceUtil.getIntColor and returns its answer unchanged. This method adds no
     * logic of its own.
     */
    public int getNextBtnDisableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableBgColor, defaultColor);
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public int getNextBtnDisableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableTxtColor, defaultColor);
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    /**
     * The exit icon's Base64 and Path getters are independent. Reading one never looks at the
     * other, so the choice between them is left to the caller.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    /**
     * Enabled-state colors are converted separately from the disabled-state ones, so switching the
     * button state means calling a different getter, not re-reading this one.
     */
    public int getNextBtnEnableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableBgColor, defaultColor);
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public int getNextBtnEnableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableTxtColor, defaultColor);
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    /**
     * The conversion happens on every read and the result is not cached. A setter call made
     * between two reads therefore affects the second read.
     */
    public int getDatePickerConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerConfirmColor, defaultColor);
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public int getDatePickerCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerCancelColor, defaultColor);
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public int getDatePickerSelectedColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerSelectedColor, defaultColor);
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public int getDatePickerDefaultColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDefaultColor, defaultColor);
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    /**
     * The divider and line colors are distinct fields with distinct getters, even though both
     * relate to the picker's separators by name.
     */
    public int getDatePickerDividerColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDividerColor, defaultColor);
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public int getDatePickerLineColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerLineColor, defaultColor);
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public int getDatePickerBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerBgColor, defaultColor);
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    /**
     * The three error-dialog colors are converted one at a time, so the Context is passed again on
     * each call.
     */
    public int getDialogConfigErrTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrTitleColor, defaultColor);
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public int getDialogConfigErrMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrMsgColor, defaultColor);
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public int getDialogConfigErrConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrConfirmColor, defaultColor);
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    /**
     * The read page title color is independent of the config page title color above. Setting one
     * leaves the other unchanged.
     */
    public int getReadTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readTitleColor, defaultColor);
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * The exit and back icon getters return raw stored strings with no fallback, unlike the color
     * getters, which always take a caller default.
     */
    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    /**
     * The hint color and the two button colors of the read page are plain string fields converted
     * on demand, in the same way as the other colors.
     */
    public int getReadHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readHintColor, defaultColor);
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public int getReadBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnTxtColor, defaultColor);
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public int getReadBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnBgColor, defaultColor);
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    /**
     * The read dialog holds eight color fields, each read through its own getter with its own
     * default.
     */
    public int getReadDialogTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogTitleColor, defaultColor);
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public int getReadDialogBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBgColor, defaultColor);
    }

    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public int getReadDialogBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnTxtColor, defaultColor);
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    public int getReadDialogBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnBgColor, defaultColor);
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public int getReadDialogHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogHintColor, defaultColor);
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public int getReadDialogMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogMsgColor, defaultColor);
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    /**
     * The reading-state and success-state message colors are separate fields, so a caller picks
     * the getter that matches the dialog's current state.
     */
    public int getReadDialogReadingMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogReadingMsgColor, defaultColor);
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    public int getReadDialogSuccessMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogSuccessMsgColor, defaultColor);
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    /**
     * Returns the raw error icon path. Whether the path or the Base64 form is used is decided by
     * the caller, not here.
     */
    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    /**
     * The animation background image is stored in both forms with no check that either is set.
     */
    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    /**
     * Converted on demand, like every color getter, so a caller reads the light and dark sign
     * colors with two calls.
     */
    public int getAnimSignLightColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignLightColor, defaultColor);
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    public int getAnimSignDarkColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignDarkColor, defaultColor);
    }

    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    /**
     * The phone frame and background colors are converted independently, and each can fall back to
     * a different caller-supplied default.
     */
    public int getPhoneFrameColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneFrameColor, defaultColor);
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    public int getPhoneBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneBgColor, defaultColor);
    }

    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    /**
     * The success icon getters mirror the error icon pair and return stored values unchanged.
     */
    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    /**
     * The loading image path and Base64 text are returned as stored, so null means the setter was
     * never called.
     */
    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }

    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }


    /**
     * This is the only color in the loading group. It is passed to ResourceUtil with the caller's
     * default in the same way as the others.
     */
    public int getLoadingTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, loadingTxtColor, defaultColor);
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * The first permission dialog's four colors are read through four getters. Each call converts
     * the current string, so later setter calls take effect on the next read.
     */
    public int getDialogNFCPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionTitleColor, defaultColor);
    }

    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public int getDialogNFCPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionMsgColor, defaultColor);
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public int getDialogNFCPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionCancelColor, defaultColor);
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionConfirmColor, defaultColor);
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    /**
     * The second permission dialog's colors use separate fields from the first dialog. Setting the
     * first set has no effect here.
     */
    public int getDialogNFCReadPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionTitleColor, defaultColor);
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionMsgColor, defaultColor);
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public int getDialogNFCReadPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionCancelColor, defaultColor);
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    /**
     * This is the last color getter. Like the rest, it takes a Context and a default and adds
     * nothing beyond the ResourceUtil call.
     */
    public int getDialogNFCReadPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionConfirmColor, defaultColor);
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }
}
