/*
 * Runs the document OCR page: it finds optional child views by id, casts them to the interfaces
 * declared in IDTOCRContentFragment, and wires their clicks to the IOCRCallback flow. A card tap
 * or the source chooser checks permission and opens the take-photo fragment in a container. The
 * photo returns through onPhotoTakenCompleted, is cropped and sent to startOCRIdentify, and the
 * result arrives in onIdentityResult, which fills the info view, enables the bottom button and
 * shows the card. The bottom button calls onClickNext, which validates edited info and advances
 * the stage. setOCRCallback must come before onCreateView, or the page starts on the front stage
 * and photo taps do nothing.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.PhotoSourceChooseOverlay;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.MiscUtil;
import com.veldavan.face.utils.MultiLangUtils;

/**
 * The view fields are filled by the getX methods below, most of which look the view up once by id
 * and then return the cached field; every view is optional, so each use checks for null or the
 * expected type.
 */
public class OCRContentFragment extends OCRBaseFragment implements IDTOCRContentFragment {
    public View                    ocrContainer;           //OCR主容器
    public View                    loadingView;            //Loading提示
    public View                    bottomView;             //底部按钮容器
    public View                    livenessGuide;          //活体引导画面
    public View                    infoView;               //识别结果信息展示容器
    /**
     * Every use checks this for null except showTakePhotoFragment, which requires it to be set.
     */
    public IOCRCallback            iOCRCallback;
    public IDTOCRContentFragment.IBottomBtnView iBottomBtnView;
    public IDTOCRContentFragment.IInfoView      iOCRInfoView;
    public IDTOCRContentFragment.ICardPhotoView iCardPhotoView;
    public IDTOCRContentFragment.IGuideStageView iGuideStageView;
    public View                    takeRequiredDialog;
    public View                    commonDialog;
    /**
     * Holds the view from getPhotoSourceChooseView; onBackPressed closes it first when it is
     * visible.
     */
    public View                    photoSourceChooseOverlay;
    public FrameLayout             takePhotoFragmentContainer;
    /**
     * Non-null while the take-photo page is shown; onBackPressed uses it to close that page, and
     * it is cleared only when the close animation ends.
     */
    public Fragment                ocrTakePhotoFragment;
    public int                     screenWidth;            //屏幕宽度

    /**
     * A tap counts only if more than 1000 ms have passed since the last accepted tap. For example,
     * with a last tap at 5000 ms, a tap at 5800 ms (diff 800) is dropped and a tap at 6001 ms is
     * accepted. The -1 start values let the first tap through.
     */
    public final long minDoubleClickInterval = 1000L;
    public long  lastBottomClickTime = -1;
    public long  imageClickTime      = -1;
    /**
     * Photo after the first crop in onPhotoTakenCompleted; onIdentityResult uses its size to scale
     * the card box and may crop it again.
     */
    public Bitmap bitmapCrop = null;

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        getOCRActivity().fixStatusBar(true, true);

        // Used as the slide-out distance in finishTakePhotoPage.
        screenWidth = DisplayUtil.getScreenMetrics(ToygerConfig.getInstance().getContext()).x;

        View titleView = getTitleView();
        // Tapping the title acts like the system back key, so the same close-chooser, close-camera
        // or exit-dialog order applies.
        if (titleView instanceof IDTOCRContentFragment.ITitleView) {
            ((ITitleView) titleView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        View stageView = getStageView();
        if (stageView instanceof IGuideStageView) {
            iGuideStageView = (IGuideStageView) stageView;
        }

        View cardPhotoView = getCardPhotoView();
        if (cardPhotoView != null && cardPhotoView instanceof ICardPhotoView){
            iCardPhotoView = (ICardPhotoView) cardPhotoView;
            iCardPhotoView.setOnClickListener(new ICardPhotoView.IClickListener() {
                @Override
                public void onCardClick() {
                    long nowClickTime = System.currentTimeMillis();
                    // Same debounce as the bottom button, with its own timestamp so the two never
                    // block each other.
                    if (nowClickTime - imageClickTime <= minDoubleClickInterval) {return; }
                    imageClickTime = nowClickTime;
                    // When album input is enabled, the chooser is shown instead of the camera. If
                    // the chooser view is missing, the event is logged and the code falls through
                    // to open the camera directly.
                    if (ClientConfigUtil.isOCRSourceAlbumEnable()) {
                        if (photoSourceChooseOverlay != null) {
                            if (photoSourceChooseOverlay instanceof PhotoSourceChooseOverlay){
                                ((PhotoSourceChooseOverlay) photoSourceChooseOverlay).showWithAnimation(mOCRActivity);
                            }else {
                                photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                            }
                            return;
                        } else {
                            RecordService.getInstance().recordEvent(4, "ocrSourceEx", "errMsg", "photoSourceChooseOverlayIsNull");
                        }
                    }
                    // When permission is not yet granted nothing opens here; onPermissionGranted
                    // opens the page later when it is called.
                    if (null != iOCRCallback && iOCRCallback.checkPermission()) {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onRequireClick() {
                    showRequireDialog();
                }
            });
        }

        infoView = getInfoView();
        if (null != infoView) {
            if (infoView instanceof IInfoView) {
                iOCRInfoView = (IInfoView) infoView;
            }
            // Hidden until a front-side recognition succeeds in onIdentityResult.
            DisplayUtil.setVisibility(View.INVISIBLE, infoView);
        }

        bottomView = getBottomBtnView();
        if (bottomView != null && bottomView instanceof IBottomBtnView) {
            iBottomBtnView = (IBottomBtnView) bottomView;
            iBottomBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long nowClickTime = System.currentTimeMillis();
                    if (nowClickTime - lastBottomClickTime <= minDoubleClickInterval) {return; }
                    lastBottomClickTime = nowClickTime;
                    onClickNext();
                }
            });
            // The button starts disabled with the "next" text; onIdentityResult enables it on
            // success.
            iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
        }

        takeRequiredDialog = getTakeRequiredDialog();
        commonDialog = getCommonDialog();

        View photoSourceChooseView = getPhotoSourceChooseView();
        // Assigning the field here makes later getPhotoSourceChooseView calls and onBackPressed
        // use this same view.
        photoSourceChooseOverlay = photoSourceChooseView;
        if (photoSourceChooseView != null && photoSourceChooseView instanceof IPhotoSourceChooseView) {
            ((IPhotoSourceChooseView) photoSourceChooseOverlay).setPhotoSourceChooseClickListener(new IDTOCRContentFragment.IPhotoSourceChooseView.PhotoSourceChooseClickListener() {
                @Override
                public void onTakePhotoClick() {
                    if (null != iOCRCallback && iOCRCallback.checkPermission()) {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onChoosePhotoFromAlbum() {
                    if (null != iOCRCallback) {
                        iOCRCallback.choosePhoto();
                    }
                }
            });
        }

        // Without a callback the page is laid out for the front side.
        OCRConst.OCRStage stage = OCRConst.OCRStage.DTFOCRVerifyFront;
        if (null != iOCRCallback) {
            stage = iOCRCallback.getCurrentStage();
        }
        updateStateUI(stage);

        applyUIConfig();

        onUILoadSuccess();

        return mRootView;
    }

    /**
     * UI状态更新
     * @param stage 流程步骤
     */
    private void updateStateUI(OCRConst.OCRStage stage) {
        if (iGuideStageView != null) {
            iGuideStageView.setStage(stage);
        }
        if (iCardPhotoView != null) {
            iCardPhotoView.setCardPhoto(isFront(), null);
        }
        if(OCRConst.OCRStage.DTFOCRVerifyBack == stage) {
            infoView = getInfoView();
            DisplayUtil.setVisibility(View.INVISIBLE, infoView);
            if (iBottomBtnView != null) {
                iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
            }
        } else if(OCRConst.OCRStage.DTFOCRVerifyTransition == stage) {
            livenessGuide = getLivenessGuide();
            DisplayUtil.setVisibility(View.VISIBLE, livenessGuide);
            DisplayUtil.setVisibility(View.GONE, findViewById(R.id.ll_ocr_guide));
            setLoadingVisibility(View.VISIBLE, true);
        }
    }

    /**
     * 应用UI配置
     */
    private void applyUIConfig(){
        ocrContainer = getContainer();
        if (ocrContainer != null) {
            ocrContainer.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoPageBgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white));
        }

        View view = findViewById(R.id.view_divider);
        if (view != null) {
            view.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoDividerColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_background_gray));
        }
    }

    /**
     * 跳转拍照页面
     */
    public void showTakePhotoFragment() {
        ITakePhotoPresenter iTakePhotoPresenter = iOCRCallback.getOCRTakePhotoPresenter();
        Fragment ocrFragment = getFragment();
        if (ocrFragment != null && (ocrFragment instanceof IDTOCRTakePhotoFragment)) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            DisplayUtil.setVisibility(View.VISIBLE, takePhotoFragmentContainer);
            ocrTakePhotoFragment = ocrFragment;

            iTakePhotoPresenter.newFragment(getOCRActivity(), (IDTOCRTakePhotoFragment) ocrFragment);
            iTakePhotoPresenter.setOCRCallBack(iOCRCallback);
        }
    }

    /**
     * 设置回调
     * @param iOCRCallback 流程回调
     */
    @Override
    public void setOCRCallback(IOCRCallback iOCRCallback) {
        this.iOCRCallback = iOCRCallback;
    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE, false);
    }

    @Override
    public void hideLoading() {
        setLoadingVisibility(View.INVISIBLE, false);
    }

    public View getTitleView() {
        return findViewById(R.id.view_title);
    }

    public View getStageView() {
        return findViewById(R.id.view_stage);
    }

    public View getCardPhotoView() {
        return findViewById(R.id.view_photo);
    }

    /**
     * Caches the first lookup; onCreateView also assigns the field directly.
     */
    public View getPhotoSourceChooseView() {
        if (photoSourceChooseOverlay == null) {
            photoSourceChooseOverlay = findViewById(R.id.view_photo_source_choose);
        }
        return photoSourceChooseOverlay;
    }

    public View getInfoView() {
        if (infoView == null) {
            infoView = findViewById(R.id.view_ocr_info);
        }
        return infoView;
    }

    /**
     * The tag joins this class's simple name, the container id and the class's toString (for
     * example "OCRContentFragment:<id>:class …OCRTakePhotoFragment"). A repeat call for the same
     * class therefore reattaches the fragment still held by the manager instead of making a second
     * one; after finishTakePhotoPage removes it, a new instance is created.
     */
    public Fragment getFragment() {
        int            layoutID = R.id.fl_ocr_take_photo_container;
        Class          clz            = getFragmentClass();
        Fragment       ocrFragment = null;
        if (clz == null) {
            RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", "OCRTakePhotoFragmentClz Null");
            return null;
        }
        try {
            String tag = this.getClass().getSimpleName() + ":" + layoutID + ":" + clz;
            FragmentManager fragmentManager = this.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ocrFragment = fragmentManager.findFragmentByTag(tag);
            if (null != ocrFragment) {
                transaction.attach(ocrFragment);
            } else {
                // newInstance needs an accessible no-argument constructor; any failure is caught
                // below, logged, and null is returned.
                ocrFragment = (Fragment) clz.newInstance();
                if (ocrFragment instanceof IDTOCRTakePhotoFragment) {
                    transaction.replace(layoutID, ocrFragment, tag);
                } else {
                    RecordService.getInstance().recordEvent(4, "invalidOCRTakePhotoFragment", "errMsg", ocrFragment.getClass().getName());
                    getOCRActivity().invalidFragmentExit();
                }
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state.
            transaction.commitAllowingStateLoss();
            return ocrFragment;
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(2, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
        }
        return ocrFragment;
    }
    public View getContainer() {
        if (ocrContainer == null) {
            ocrContainer = findViewById(R.id.ocr_container);
        }
        return ocrContainer;
    }

    public View getLivenessGuide() {
        if (livenessGuide == null) {
            livenessGuide = findViewById(R.id.view_liveness_guide);
        }
        return livenessGuide;
    }

    public View getBottomBtnView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_ocr_bottom);
        }
        return bottomView;
    }

    /**
     * 活体识别中的Loading容器
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.view_loading);
        }
        return loadingView;
    }
    /**
     * A configured class is used only if it is a Fragment subclass; otherwise the default
     * OCRTakePhotoFragment is used. Whether it also implements IDTOCRTakePhotoFragment is checked
     * later in getFragment.
     */
    public Class getFragmentClass() {
        Class clz = OCRCustomConfigUtil.getInstance().getOcrTakePhotoFragment();
        if (null != clz && !Fragment.class.isAssignableFrom(clz)) {
            clz = null;
        }
        if (null == clz) {
            clz = OCRTakePhotoFragment.class;
        }
        return clz;
    }

    private FrameLayout getTakePhotoFragmentContainer() {
        if (null == takePhotoFragmentContainer) {
            takePhotoFragmentContainer = findViewById(R.id.fl_ocr_take_photo_container);
        }
        return takePhotoFragmentContainer;
    }

    /**
     * Unlike the other getters, this one looks the view up again on every call and overwrites the
     * field.
     */
    public View getCommonDialog() {
        commonDialog = findViewById(R.id.common_overlay);
        return commonDialog;
    }

    @Override
    public void onPhotoTakenCompleted(Bitmap bitmap, RectF rectF, String mediaChannel) {
        bitmapCrop = bitmap;
        if (null != rectF) {
            bitmapCrop = MiscUtil.cropBitmap(bitmapCrop, rectF);
        }
        if (null != iOCRCallback) {
            iOCRCallback.startOCRIdentify(bitmapCrop, mediaChannel);
        }
    }

    @Override
    public void onIdentityResult(OCRInfo ocrInfo, ErrorModel errorModel) {
        // Any stage other than back counts as front here, so the transition stage is treated as
        // front. isFront() instead returns true only for the front stage.
        boolean isFront = true;
        if (null != iOCRCallback) {
            isFront = !OCRConst.OCRStage.DTFOCRVerifyBack.equals(iOCRCallback.getCurrentStage());
        }
        // A null error model or the success code counts as success. Only the front side fills name
        // and number and shows the info view. The button is enabled on both sides: "confirm" on
        // the front and "next" on the back.
        if (null == errorModel || OCRConst.RECOGNIZED_SUCCESS.equals(errorModel.errCode)) {
            if (isFront) {
                if (iOCRInfoView != null && ocrInfo != null) {
                    iOCRInfoView.setInfo(ocrInfo.name, ocrInfo.num);
                    DisplayUtil.setVisibility(View.VISIBLE, infoView);
                } else {
                    RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", (iOCRInfoView == null) ? "iOCRInfoViewIsNull" : "OcrInfoIsNull","isFront", String.valueOf(isFront));
                }
            }
            if (iBottomBtnView != null) {
                iBottomBtnView.setTxtAndEnable(
                        isFront ? MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_action_id_info_sure, "confirmTxt") :
                                MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"),
                        true);
            } else {
                RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", "iBottomBtnViewIsNull", "isFront", String.valueOf(isFront));
            }

            RectF rectF = null;
            try {
                // The card box arrives as strings in pixels of bitmapCrop and is turned into
                // fractions of its size. For a 1000×600 bitmap with left 100, top 50, width 800
                // and height 500 this gives RectF(0.1, 0.083, 0.9, 0.917). A non-numeric field or
                // a null bitmap throws; the throwable is recorded and rectF stays null, so the
                // uncropped photo is shown.
                if(null != ocrInfo && !TextUtils.isEmpty(ocrInfo.cardLeft) && !TextUtils.isEmpty(ocrInfo.cardTop) && !TextUtils.isEmpty(ocrInfo.cardWidth) && !TextUtils.isEmpty(ocrInfo.cardHeight)) {
                    float wF = bitmapCrop.getWidth();
                    float hF = bitmapCrop.getHeight();
                    rectF = new RectF(Float.parseFloat(ocrInfo.cardLeft)/wF, Float.parseFloat(ocrInfo.cardTop)/hF, (Float.parseFloat(ocrInfo.cardLeft)+Float.parseFloat(ocrInfo.cardWidth))/wF,
                            (Float.parseFloat(ocrInfo.cardTop)+Float.parseFloat(ocrInfo.cardHeight))/hF);
                }
            }catch (Throwable throwable) {
                RecordService.getInstance().recordException(throwable);
            }

            if (null != rectF) {
                bitmapCrop = MiscUtil.cropBitmap(bitmapCrop, rectF);
            }

            if (iCardPhotoView != null && bitmapCrop != null) {
                iCardPhotoView.setCardPhoto(isFront, bitmapCrop);
            }
        } else {
            // Z6001 is shown as a message box with the model's own texts and callback, leaving the
            // photo, info view and button as they were. Any other error shows the error overlay
            // with the model's source, clears the photo, hides the front info and disables the
            // button.
            if ("Z6001".equals(errorModel.errCode)) {
                onMessageBoxShow(errorModel.title, errorModel.message, errorModel.passTip, errorModel.cancelTip, errorModel.errCode, errorModel.messageBoxCallBack);
            } else {
                showIdentifyErrDialog(errorModel.source);
                if (iCardPhotoView != null) {
                    iCardPhotoView.setCardPhoto(isFront, null/*不展示错误的身份证照片*/);
                }
                if (isFront) {
                    DisplayUtil.setVisibility(View.INVISIBLE, infoView);
                }
                if (iBottomBtnView != null) {
                    iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
                }
            }
        }
    }

    /**
     * 点击下一步处理
     */
    public void onClickNext() {
        // On the front side the possibly edited info is sent to updateOcrInfo. Each of the four
        // name and number result codes shows a toast and stops here; any other result goes on to
        // advance the stage.
        if (isFront() && iOCRInfoView != null) {
            OCRInfo info = iOCRInfoView.getInfo();
            if (null != info && iOCRCallback!=null) {
                String resultStr = iOCRCallback.updateOcrInfo(info);
                switch (resultStr) {
                    case OCRConst.OCR_CERT_NAME_INVALID:
                        Toast.makeText(ToygerConfig.getInstance().getContext(), MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_name, "invalidCertName"), Toast.LENGTH_SHORT).show();
                        return;
                    case OCRConst.OCR_CERT_NAME_EMPTY:
                        Toast.makeText(ToygerConfig.getInstance().getContext(), MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_empty_cert_name, "emptyCertName"), Toast.LENGTH_SHORT).show();
                        return;
                    case OCRConst.OCR_CERT_NO_INVALID:
                        Toast.makeText(ToygerConfig.getInstance().getContext(), MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_no, "invalidCertNo"), Toast.LENGTH_SHORT).show();
                        return;
                    case OCRConst.OCR_CERT_NO_EMPTY:
                        Toast.makeText(ToygerConfig.getInstance().getContext(), MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_empty_cert_no, "emptyCertNo"), Toast.LENGTH_SHORT).show();
                        return;
                }
            }
        }

        // A fresh ErrorModel is passed to nextStage, and the UI moves to the returned stage only
        // if its errCode is still empty after the call.
        ErrorModel errorModel = new ErrorModel();
        OCRConst.OCRStage stage = null;
        if (null != iOCRCallback) {
            stage = iOCRCallback.nextStage(errorModel);
            if (TextUtils.isEmpty(errorModel.errCode)) {
                updateStateUI(stage);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        //1、优先处理相册选择界面
        if (photoSourceChooseOverlay != null && photoSourceChooseOverlay.getVisibility() == View.VISIBLE) {
            photoSourceChooseOverlay.setVisibility(View.GONE);
            return true;
        }
        //2、处理拍照界面
        if (ocrTakePhotoFragment != null) {
            finishTakePhotoPage();
            return true;
        }
        //3、拍照之前流程
        onMessageBoxShow(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_title, "dialogExitTitle"),
                MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), -1, "dialogExitMsg"),
                MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_sure, "dialogExitConfirm"),
                MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_cancel, "dialogExitCancel"),
                "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onOK() {
                        if (iOCRCallback != null) {
                            iOCRCallback.onExit();
                        }
                    }

                    @Override
                    public void onCancel() {
                        DisplayUtil.setVisibility(View.INVISIBLE, commonDialog);
                    }
                });
        return true;
    }

    @Override
    public boolean onMessageBoxShow(String title, String message, String okStr, String cancelStr, String errorCode, IDTUICallBack.MessageBoxCallBack callBack) {
        OcrCommonOverlay commonOverlay = (OcrCommonOverlay) commonDialog;
        CustomConfigUtil.applyDialogConfig(commonOverlay, OCRCustomConfigUtil.getDocDialogConfig(ToygerConfig.getInstance().getContext(), errorCode));
        if (null != commonOverlay) {
            commonOverlay.showAlert(title, message, okStr, cancelStr, callBack);
            DisplayUtil.setVisibility(View.VISIBLE, commonOverlay);
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionGranted() {
        showTakePhotoFragment();
    }

    /**
     * 页面堆栈处理
     */
    @Override
    public void finishTakePhotoPage() {
        getOCRActivity().fixStatusBar(true, true);
        if (null != ocrTakePhotoFragment) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            ObjectAnimator animator = ObjectAnimator.ofFloat(takePhotoFragmentContainer, "translationX", 0, screenWidth).setDuration(250L);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    if (null != ocrTakePhotoFragment) {
                        transaction.remove(ocrTakePhotoFragment);
                    }
                    transaction.commit();
                    ocrTakePhotoFragment = null;

                    DisplayUtil.setVisibility(View.INVISIBLE, takePhotoFragmentContainer);
                    takePhotoFragmentContainer.setTranslationX(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    }

    /**
     * Sets the overlay listener again on every call. OK opens the source chooser when album input
     * is enabled and the camera otherwise; cancel does nothing.
     */
    public View getTakeRequiredDialog() {
        if (this.takeRequiredDialog == null) {
            takeRequiredDialog = findViewById(R.id.view_require_overlay);
        }
        if (this.takeRequiredDialog instanceof  OcrPhotoRequiredOverlay) {
            OcrPhotoRequiredOverlay requiredOverlay = (OcrPhotoRequiredOverlay)this.takeRequiredDialog;
            requiredOverlay.setOnClickListener(new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    if (ClientConfigUtil.isOCRSourceAlbumEnable()) {
                        photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                    } else {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return takeRequiredDialog;
    }

    /**
     * The loading text is set only when setText is true and the view is an OcrLoadingOverlay. The
     * transition stage passes true, while showLoading and hideLoading pass false and leave the
     * text unchanged.
     */
    public void setLoadingVisibility(int state, boolean setText) {
        DisplayUtil.setVisibility(state, getLoadingView());
        if (setText) {
            if (loadingView instanceof OcrLoadingOverlay) {
                ((OcrLoadingOverlay) loadingView).setLoadingText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_face_guid_loading, "livenessLoadingMsg"));
            }
        }
    }

    /**
     * Uses the same overlay as showIdentifyErrDialog, but passes false and the photo source
     * constant instead of true and the error's source. Nothing is shown when the overlay is
     * missing.
     */
    public void showRequireDialog() {
        if (this.takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).setupDialog(false, OCRConst.SOURCE_PHOTO);
            }
            DisplayUtil.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    public void showIdentifyErrDialog(String method) {
        if (this.takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).setupDialog(true, method);
            }
            DisplayUtil.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    /**
     * True only for the front stage, and true when there is no callback; the transition and back
     * stages give false.
     */
    public boolean isFront() {
        if (null != iOCRCallback) {
            OCRConst.OCRStage stage = iOCRCallback.getCurrentStage();
            return (OCRConst.OCRStage.DTFOCRVerifyFront == stage);
        }
        return true;
    }

    /**
     * Empty hook called as the last step of onCreateView, after all views are wired and
     * configured.
     */
    public void onUILoadSuccess() {
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {
    }
}
