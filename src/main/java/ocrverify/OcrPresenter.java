/*
 * Drives an ID-card OCR flow through front, back and transition stages. The photo page reaches it
 * through takePhotoCallback, photos go to OcrApi.identify, and results or error models go back to
 * uiCallback. stage, the two recognized flags, failCount and ocrInfo are shared between that
 * callback and the network handlers, and they decide when nextStage may advance. Every failure
 * either returns an error model to the page or shows a dialog whose buttons lead to exit, which is
 * the terminal step. identify and most callback methods dereference uiCallback and activity
 * without checks, so these fields need assigning before the page calls in.
 */
package ocrverify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.OcrApi;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.verify.IOcrResultCallback;

import java.util.List;
import java.util.regex.Pattern;

/**
 * OCR 流程：正面、反面、进入活体；识别、信息校验、弹窗与退出
 */
public class OcrPresenter {
    // 连续识别失败次数上限，达到后提示 Z6001 并退出
    public static final int MAX_FAIL_COUNT = 3;
    // 进入活体引导页后结束流程的延时
    public static final long TRANSITION_DELAY = 1500L;
    // 姓名：文字、空格与间隔号；证件号：17 位数字加数字或 X
    public static final Pattern CERT_NAME = Pattern.compile("[\\p{L}\\s·]+");
    /**
     * matches() requires the whole string to fit: exactly 18 characters, the last a digit or an X
     * in either case.
     */
    public static final Pattern CERT_NO = Pattern.compile("\\d{17}[\\dXx]");

    public OCRActivity activity;
    public ITakePhotoPresenter takePhotoPresenter;
    public IDTOCRContentFragment uiCallback;
    /**
     * Bound to the main looper so the delayed success exit runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long startTime = System.currentTimeMillis();
    public Bitmap croppedBitmap;

    public OCRConst.OCRStage stage = OCRConst.OCRStage.DTFOCRVerifyFront;
    /**
     * Set only by a successful identify for that side and cleared by a non-network failure for it;
     * nextStage will not leave a side while its flag is false.
     */
    public boolean frontRecognized = false;
    public boolean backRecognized = false;
    /**
     * Consecutive recognition failures counted toward MAX_FAIL_COUNT.
     */
    public int failCount = 0;
    // 正面识别结果，certName/certNo 为用户确认的信息
    public OCRInfo ocrInfo;

    public final IOCRCallback takePhotoCallback = new IOCRCallback() {
        @Override
        public OCRConst.OCRStage getCurrentStage() {
            return stage;
        }

        @Override
        public void onTakePhotoCloseClick() {
            uiCallback.finishTakePhotoPage();
        }

        @Override
        public void onError(String errorCode) {
            exit(errorCode);
        }

        @Override
        public boolean checkPermission() {
            return activity.checkAndRequestPermissions();
        }

        @Override
        public void choosePhoto() {
            activity.choosePhoto();
        }

        @Override
        public ITakePhotoPresenter getOCRTakePhotoPresenter() {
            return takePhotoPresenter;
        }

        @Override
        public void startOCRIdentify(Bitmap bitmap, String source) {
            identify(bitmap, source);
        }

        @Override
        public String updateOcrInfo(OCRInfo info) {
            // Checks run in a fixed order and the first failure is returned, so a name containing
            // digits gives OCR_CERT_NAME_INVALID without certNo being examined.
            if (TextUtils.isEmpty(info.certName)) {
                return OCRConst.OCR_CERT_NAME_EMPTY;
            }
            if (!CERT_NAME.matcher(info.certName).matches()) {
                return OCRConst.OCR_CERT_NAME_INVALID;
            }
            if (TextUtils.isEmpty(info.certNo)) {
                return OCRConst.OCR_CERT_NO_EMPTY;
            }
            if (!CERT_NO.matcher(info.certNo).matches()) {
                return OCRConst.OCR_CERT_NO_INVALID;
            }
            // Only the name and number are copied, so other fields of an existing front result are
            // kept.
            if (ocrInfo == null) {
                ocrInfo = new OCRInfo();
            }
            ocrInfo.certName = info.certName;
            ocrInfo.certNo = info.certNo;
            return OCRConst.OCR_INFO_VALID;
        }

        @Override
        public OCRConst.OCRStage nextStage(ErrorModel errorModel) {
            // Front advances to back, and back to transition; any other stage, including
            // transition, comes back unchanged without touching errorModel.
            if (stage == OCRConst.OCRStage.DTFOCRVerifyFront) {
                if (!frontRecognized) {
                    // errorModel acts as an out-parameter: the caller gets the unchanged stage
                    // together with this code.
                    errorModel.errCode = OCRConst.FRONT_NOT_COMPLETED;
                    return stage;
                }
                stage = OCRConst.OCRStage.DTFOCRVerifyBack;
                ToygerConfig.getInstance().setFlowCode("ocrBack");
            } else if (stage == OCRConst.OCRStage.DTFOCRVerifyBack) {
                if (!backRecognized) {
                    errorModel.errCode = OCRConst.BACK_NOT_COMPLETED;
                    return stage;
                }
                stage = OCRConst.OCRStage.DTFOCRVerifyTransition;
                // The transition screen stays up for TRANSITION_DELAY ms before success is
                // reported. If the flow ends first, exit removes this pending task.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit(OCRConst.RECOGNIZED_SUCCESS);
                    }
                }, TRANSITION_DELAY);
            }
            return stage;
        }

        @Override
        public void onExit() {
            // Leaving through onExit always reports Z1008.
            exit("Z1008");
        }
    };

    /**
     * 识别照片：Loading，请求 OCR 服务，结果交给页面
     */
    public void identify(Bitmap bitmap, final String source) {
        uiCallback.showLoading();
        // The side is fixed when the request starts, so the result is applied to the side that was
        // photographed even if stage changes while waiting.
        final boolean isFront = stage == OCRConst.OCRStage.DTFOCRVerifyFront;
        OcrApi.identify(bitmap, isFront ? "front" : "back", new APICallback<OCRInfo>() {
            @Override
            public void onSuccess(OCRInfo info) {
                uiCallback.hideLoading();
                // Any success clears the failure streak.
                failCount = 0;
                if (isFront) {
                    // The front result replaces ocrInfo entirely, discarding a name or number
                    // confirmed earlier through updateOcrInfo.
                    ocrInfo = info;
                    frontRecognized = true;
                } else {
                    backRecognized = true;
                }
                uiCallback.onIdentityResult(info, null);
            }

            @Override
            public void onError(String errorCode, String errorMsg, String subCode) {
                uiCallback.hideLoading();
                RecordService.getInstance().recordEvent(3, "ocrIdentifyFail", "code", errorCode, "msg", errorMsg, "type", subCode);
                // Network errors leave the flags and failCount untouched and show a dialog with
                // only a confirm button, which exits with Z1042.
                if (OcrApi.ERROR_NETWORK.equals(subCode)) {
                    showMessage("Z1042", R.string.dtf_ocr_network_err_title, "dialogNetworkErrTitle",
                            R.string.dtf_ocr_network_err_msg, "dialogNetworkErrMsg", R.string.dtf_ocr_ok, "dialogNetworkErrConfirm", -1, null, exitCallBack("Z1042"));
                    return;
                }
                // Failing again on a side that had already succeeded clears its flag, so nextStage
                // blocks until that side succeeds again.
                if (isFront) {
                    frontRecognized = false;
                } else {
                    backRecognized = false;
                }
                ErrorModel errorModel = new ErrorModel();
                errorModel.source = source;
                errorModel.errCode = errorCode;
                // Pre-increment: with MAX_FAIL_COUNT 3, the first two failures return the
                // service's code so the user can retry, and the third replaces it with Z6001 plus
                // dialog texts whose buttons exit.
                if (++failCount >= MAX_FAIL_COUNT) {
                    Context context = ToygerConfig.getInstance().getContext();
                    errorModel.errCode = "Z6001";
                    errorModel.title = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_fail_too_many_title, "dialogFailTooManyTitle");
                    errorModel.message = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_fail_too_many_msg, "dialogFailTooManyMsg");
                    errorModel.passTip = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_ok, "dialogFailTooManyConfirm");
                    errorModel.messageBoxCallBack = exitCallBack("Z6001");
                }
                uiCallback.onIdentityResult(null, errorModel);
            }
        });
    }

    /**
     * 权限申请结束：全部授予则进入拍照，否则提示去设置
     */
    public void onPermissions(List<String> deniedPermissions) {
        // A null list is treated the same as every permission granted.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            startVerify();
            return;
        }
        showMessage("Z1019", R.string.dtf_ocr_no_permission_title, "dialogNoPermissionTitle",
                R.string.dtf_ocr_no_permission_msg, "dialogNoPermissionMsg", R.string.dtf_ocr_to_settings, "dialogNoPermissionConfirm",
                R.string.dtf_ocr_exit_cancel, "dialogNoPermissionCancel", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onOK() {
                        // The flag is set on the activity before it opens this app's details page
                        // in system settings; this path does not end the flow.
                        activity.fromSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        exit("Z1019");
                    }
                });
    }

    /**
     * 有权限后继续拍照
     */
    public void startVerify() {
        uiCallback.onPermissionGranted();
    }

    /**
     * 弹窗，文字取定制文案或字符串资源（cancelRes 为 -1 时只有确定）
     */
    public void showMessage(String code, int titleRes, String titleKey, int msgRes, String msgKey,
                            int okRes, String okKey, int cancelRes, String cancelKey, IDTUICallBack.MessageBoxCallBack callBack) {
        // cancelRes -1 sends null as the cancel text. getDocLanguageValue alone would still return
        // custom text stored under cancelKey, so this check is what removes the cancel button.
        Context context = ToygerConfig.getInstance().getContext();
        uiCallback.onMessageBoxShow(MultiLangUtils.getDocLanguageValue(context, titleRes, titleKey),
                MultiLangUtils.getDocLanguageValue(context, msgRes, msgKey),
                MultiLangUtils.getDocLanguageValue(context, okRes, okKey),
                cancelRes == -1 ? null : MultiLangUtils.getDocLanguageValue(context, cancelRes, cancelKey),
                code, callBack);
    }

    /**
     * Both buttons end the flow with the same code, so either choice exits.
     */
    public IDTUICallBack.MessageBoxCallBack exitCallBack(final String code) {
        return new IDTUICallBack.MessageBoxCallBack() {
            @Override
            public void onOK() {
                exit(code);
            }

            @Override
            public void onCancel() {
                exit(code);
            }
        };
    }

    /**
     * 结束流程：把结果码（成功时连同确认的信息）交给接入方，关闭页面
     */
    public void exit(String code) {
        // Clearing every pending task first means the delayed success exit cannot fire after the
        // flow has already ended another way.
        handler.removeCallbacksAndMessages(null);
        RecordService.getInstance().recordEvent(2, "ocrExit", "code", code, "stage", stage.toString());
        // Each receiver is null-checked, so exit still records the event and reaches whichever of
        // the page, the listener and the activity is set.
        if (uiCallback != null) {
            uiCallback.onVerifyEnd();
        }
        IOcrResultCallback listener = DTFOcrFacade.ocrListener;
        if (listener != null) {
            // Confirmed info is sent only with RECOGNIZED_SUCCESS; every other code delivers null.
            listener.onOcrResult(code, OCRConst.RECOGNIZED_SUCCESS.equals(code) ? ocrInfo : null);
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
