/*
 * Runs the document photo capture screen: it hosts a camera preview, dims everything outside a
 * capture rectangle, and switches between capture mode and review mode once a still arrives.
 * Camera work and all outcomes go through the ITakePhotoCallback given to setOCRCallback. That
 * callback must be set before onCreateView, or the preview SurfaceView is never attached.
 * onSurfaceChanged sizes the preview and the mask, setTakenPicture shows the still and records the
 * crop fractions, and the confirm button hands the bitmap and crop to the callback. A change in
 * screen width closes the screen.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.ocr.ui.widget.RectMaskView;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

/**
 * 拍照界面
 */
public class OCRTakePhotoFragment extends OCRBaseFragment implements IDTOCRTakePhotoFragment {
    /**
     * Each view field starts null and is filled lazily by its getter below; it stays null if the
     * layout has no view with that id, so every use is null-checked.
     */
    public View btnTakePhoto;
    public View viewPhotoRect;

    public View btnRetake;
    public View btnConfirmPhoto;
    public View btnFlash;
    public View btnClose;
    public View viewMask;

    /**
     * Crop area as fractions (0..1) of the mask size, refreshed on each setTakenPicture. It is
     * null until then, and it keeps its last value if the mask is not a RectMaskView.
     */
    public RectF rectCrop = null;

    public ImageView ivTakenPhoto;

    /**
     * Last bitmap passed to setTakenPicture and handed to the callback on confirm; a retake does
     * not clear it.
     */
    public Bitmap takenPicture;
    /**
     * 闪光灯默认为关
     */
    public boolean isFlashOpen = false;

    /** 照片背景的透明度 */
    public double takePhotoAlpha = 0.8f;

    public ITakePhotoCallback iOCRTakePhotoCallback;
    public SurfaceView surfaceView;
    /**
     * Starts at (0,0) and is replaced in onCreateView; onConfigurationChanged compares the new
     * width against it.
     */
    public Point screenSizeDp = new Point(0,0);
    
    /**
     * Cached stage; null means not yet resolved by isFront.
     */
    public OCRConst.OCRStage stage = null;

    /**
     * Resolves the stage only on the first call. If no callback is set at that moment, it caches
     * the front stage, and a callback set later does not change the answer.
     */
    public boolean isFront() {
        if (stage == null) {
            stage = iOCRTakePhotoCallback != null ? iOCRTakePhotoCallback.getStage(): OCRConst.OCRStage.DTFOCRVerifyFront;
        }
        return OCRConst.OCRStage.DTFOCRVerifyFront == stage;
    }

    /**
     * Getter used by most code paths; it looks the view up once and then returns the cached field.
     */
    public View getBtnTakePhoto() {
        if (btnTakePhoto == null) {
            btnTakePhoto = this.findViewById(R.id.ocr_do_take_picture);
        }
        return btnTakePhoto;
    }

    public View getPhotoRect(){
        if (viewPhotoRect == null){
            viewPhotoRect = this.findViewById(R.id.ocr_photo_rect);
        }
        return viewPhotoRect;
    }

    public View getBtnConfirm() {
        if (btnConfirmPhoto == null) {
            btnConfirmPhoto = this.findViewById(R.id.ocr_take_photo_confirm);
        }
        return btnConfirmPhoto;
    }

    public View getBtnRetake() {
        if (btnRetake == null) {
            btnRetake = this.findViewById(R.id.ocr_take_photo_retry);
        }
        return btnRetake;
    }

    public ImageView getIvTakenPhoto() {
        if (ivTakenPhoto == null) {
            ivTakenPhoto = this.findViewById(R.id.ocr_taken_picture_img);
        }
        return ivTakenPhoto;
    }

    public View getBtnFlash() {
        if (btnFlash == null) {
            btnFlash = this.findViewById(R.id.ocr_take_photo_shark);
        }
        return btnFlash;
    }

    public View getBtnClose() {
        if (btnClose == null) {
            btnClose = this.findViewById(R.id.ocr_take_photo_close);
        }
        return btnClose;
    }

    public View getMask() {
        if (viewMask == null) {
            viewMask = this.findViewById(R.id.ocr_take_photo_rect_mask);
        }
        return viewMask;
    }

    @Override
    public void setOCRCallback(ITakePhotoCallback iOCRTakePhotoCallback) {
        this.iOCRTakePhotoCallback = iOCRTakePhotoCallback;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_take_photo;
    }

    /**
     * Converts the mask's pixel rectangle into fractions of the mask view. Example: mask 1000x2000
     * with rect left 50, top 200, width 900, height 560 gives left 0.05, top 0.1, right 0.95,
     * bottom 0.38. Values are truncated to int before dividing.
     */
    private RectF getCropRect() {
        if (viewMask != null && viewMask instanceof RectMaskView) {
            RectMaskView maskView = (RectMaskView) viewMask;
            int maskWidth = maskView.getWidth();
            int maskHeight = maskView.getHeight();
            int x = (int) maskView.getRectLeft();
            int y = (int) maskView.getRectTop();
            int w = (int) maskView.getRectWidth();
            int h = (int) maskView.getRectHeigth();

            RectF rectF = new RectF();
            rectF.left = x / (float) maskWidth;
            rectF.top = y / (float) maskHeight;
            rectF.right = w / (float) maskWidth + rectF.left;
            rectF.bottom = h / (float) maskHeight + rectF.top;

            return rectF;
        }
        return rectCrop;
    }

    /**
     * Enables or disables the take, retake and confirm buttons together, skipping any that are
     * absent.
     */
    private void enableTakePhotoButtons(boolean enabled) {
        btnTakePhoto = getBtnTakePhoto();
        if (btnTakePhoto != null)
            btnTakePhoto.setEnabled(enabled);
        // Direct lookup; it stores the same view the retake getter would return.
        btnRetake =  this.findViewById(R.id.ocr_take_photo_retry);
        if (btnRetake != null) {
            btnRetake.setEnabled(enabled);
        }
        btnConfirmPhoto = getBtnConfirm();
        if (btnConfirmPhoto != null) {
            btnConfirmPhoto.setEnabled(enabled);
        }
    }

    /**
     * Gives the still image and the mask the same size as the preview surface, so the mask
     * rectangle sits over the same pixels in capture and review modes.
     */
    private void adjustPictureViews(int iw, int ih) {
        getIvTakenPhoto();
        if (ivTakenPhoto != null) {
            ViewGroup.LayoutParams layoutParams = ivTakenPhoto.getLayoutParams();
            layoutParams.width = iw;
            layoutParams.height = ih;
            ivTakenPhoto.setLayoutParams(layoutParams);
        }
        // 背景框
        getMask();
        if (viewMask != null) {
            ViewGroup.LayoutParams layoutParams = viewMask.getLayoutParams();
            layoutParams.width = iw;
            layoutParams.height = ih;
            viewMask.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void initView() {
        super.initView();

        // Alpha of the dimmed area around the capture rectangle in capture mode; review mode uses
        // 1.0 instead.
        takePhotoAlpha = OCRCustomConfigUtil.getDocConfig().getTakePhotoCoverAlpha();
        getPhotoRect();
        getBtnTakePhoto();
        if (btnTakePhoto != null) {
            btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拍照按钮点击事件
                    if (iOCRTakePhotoCallback != null) {
                        // Disabled at once so repeated taps cannot start a second capture.
                        // enableTakePhotoButtons(true) re-enables it after a retake, and it stays
                        // enabled when no callback is set.
                        btnTakePhoto.setEnabled(false);
                        iOCRTakePhotoCallback.onClickTakePhoto();
                    }
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRTakePhotoIcon();
            if (customDrawable != null) {
                OCRUIUtil.setViewDrawable(btnTakePhoto, customDrawable);
            }
        }

        getBtnConfirm();
        if (btnConfirmPhoto != null) {
            btnConfirmPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // Locks all three buttons, delivers the still and the crop from the last
                        // setTakenPicture, then asks the callback to close the screen.
                        enableTakePhotoButtons(false);
                        iOCRTakePhotoCallback.onClickConfirmPhoto(takenPicture, rectCrop);
                        iOCRTakePhotoCallback.onClickClose();
                    }
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRConfirmIcon();
            if (customDrawable != null) {
                OCRUIUtil.setViewDrawable(btnConfirmPhoto, customDrawable);
            } else {
                // Falls back to a drawable looked up by name; -1 means no such resource, and the
                // layout's own image is kept.
                int resourceID = ResourceUtil.getResourceID("ocr_take_photo_confirm");
                if (resourceID != -1) {
                    if (btnConfirmPhoto instanceof ImageView) {
                        ((ImageView) btnConfirmPhoto).setImageResource(resourceID);
                    } else {
                        // Views that are not ImageViews get the drawable as their background
                        // instead of their image.
                        btnConfirmPhoto.setBackground(ToygerConfig.getInstance().getContext().getDrawable(resourceID));
                    }
                }
            }
        }

        getBtnRetake();
        if (btnRetake != null) {
            btnRetake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // The callback is told first, then the UI returns to capture mode. The
                        // retake button is disabled here, but enableTakePhotoButtons(true) right
                        // after leaves it enabled again.
                        iOCRTakePhotoCallback.reTakePhoto();
                    }
                    btnRetake.setEnabled(false);
                    showTakenPicture(false, null);
                    enableTakePhotoButtons(true);
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRRetakeTakeIcon();
            if (customDrawable != null) {
                OCRUIUtil.setViewDrawable(btnRetake, customDrawable);
            }
        }

        getBtnClose();
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRTakePhotoExitIcon();
            OCRUIUtil.setViewDrawable(btnClose, customDrawable);
        }

        Drawable customOffDrawable = null;
        getBtnFlash();
        if (btnFlash != null) {
            // Kept in a final local so the click listener can restore the off icon.
            customOffDrawable = OCRCustomConfigUtil.getOCRFlashOffIcon();
            View viewFlash = findViewById(R.id.ocr_close_shark_img);
            if (viewFlash != null) {
                OCRUIUtil.setViewDrawable(viewFlash, customOffDrawable, R.mipmap.dtf_ocr_close_shark);
            }

            final Drawable finalCustomOffDrawable = customOffDrawable;
            btnFlash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // The flag takes the state the callback reports, not the requested one, so
                        // the icon follows the actual flash. Without a callback, the flag and the
                        // icon do not change.
                        isFlashOpen = iOCRTakePhotoCallback.switchFlash(!isFlashOpen);
                    }

                    if (viewFlash != null) {
                        // The on icon is read again from the config on every click.
                        Drawable customOnDrawable = OCRCustomConfigUtil.getOCRFlashOnIcon();
                        if (isFlashOpen) {
                            OCRUIUtil.setViewDrawable(viewFlash, customOnDrawable, R.mipmap.dtf_ocr_open_shark);
                        } else {
                            OCRUIUtil.setViewDrawable(viewFlash, finalCustomOffDrawable, R.mipmap.dtf_ocr_close_shark);
                        }
                    }
                }
            });
        }
        //根据配置决定关闭按钮与闪光灯按钮靠左或靠右
        final IDTUIListener uiCustomInterface = ToygerConfig.getInstance().getUiCustomListener();
        // The close button and the flash button always go to opposite sides; without a UI listener
        // the layout's placement is kept.
        if(uiCustomInterface != null){
            boolean bImageLeft = uiCustomInterface.onIsPageScanCloseImageLeft();
            DisplayUtil.setViewLeft(bImageLeft,btnClose,findViewById(R.id.ocr_close_icon));
            DisplayUtil.setViewLeft(!bImageLeft,btnFlash,findViewById(R.id.ocr_close_shark_img));
        }
        // The tip text depends on isFront, so the first stage lookup can happen here.
        setTakePhotoTips();
    }


    @Override
    public void onVerifyBegin() {

    }

    /**
     * 认证结束
     */
    @Override
    public void onVerifyEnd() {

    }

    /**
     * surface尺寸重新回调
     *
     * @param width  回调的surface宽度
     * @param height 回调的surface高度
     */
    @Override
    public void onSurfaceChanged(double width, double height) {
        // Posted to the root view so the sizes are read after layout; widths read earlier could
        // still be zero.
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    Point screenSize = DisplayUtil.getScreenMetrics(ToygerConfig.getInstance().getContext());
                    float screenWidth = screenSize.x;
                    // In landscape, the reference rectangle is first made half the screen width.
                    // The mask work is posted again so it runs after that new width has been laid
                    // out.
                    if (ToygerConfig.getInstance().isLand()){
                        getPhotoRect();
                        //处理landView
                        ViewGroup.LayoutParams params = viewPhotoRect.getLayoutParams();
                        params.width = (int)(screenWidth * 0.5);
                        viewPhotoRect.setLayoutParams(params);

                        viewPhotoRect.post(new Runnable() {
                            @Override
                            public void run() {
                                // Surface sizes are truncated to int here and widened back to
                                // double by initRectMaskUI.
                                initRectMaskUI((int) width,(int) height, screenWidth);
                            }
                        });
                    }else {
                        initRectMaskUI((int) width,(int)height, screenWidth);
                    }
                }
            });
        }
    }

    /**
     * 标题栏上方留出状态栏高度
     */
    public void fixImmersiveStyle() {
        // Pushes the title bar and its click area down by the status bar height. The casts assume
        // a LinearLayout parent for one view and a FrameLayout parent for the other.
        this.getOCRActivity().fixStatusBar(false,false);

        int statusHeight = DisplayUtil.getStatusBarHeightPx(ToygerConfig.getInstance().getContext());
        View titleBar = findViewById(R.id.rl_title_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        params.topMargin = statusHeight;
        titleBar.setLayoutParams(params);

        View titleView = findViewById(R.id.rl_title_click);
        // 获取当前的布局参数
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        // 设置新的 marginTop
        titleParams.topMargin = statusHeight;
        // 应用新的布局参数
        titleView.setLayoutParams(titleParams);


    }
    /**
     * Scales the preview so it covers the frame view at the camera's aspect ratio, and lets it
     * overflow on one side. Example: frame 1000x1500 (ratio 1.5) and camera 1000x2000 (ratio 2).
     * Since 2 is not less than 1.5, the height becomes 1000*2 = 2000 and the width stays 1000. If
     * the frame view is missing, the preview is sized 0x0.
     */
    public void initRectMaskUI(double iw, double ih, float screenWidth) {
        //设置preview尺寸
        View screenFrameView  = findViewById(R.id.take_photo_screen_frame);
        int previewWidth = 0, previewHeight = 0;
        if (screenFrameView != null){
            previewWidth = screenFrameView.getWidth();
            previewHeight = screenFrameView.getHeight();
            double ratio = ih / iw;
            if (ratio < (double) previewHeight / previewWidth)
                previewWidth = (int) (previewHeight / ratio);
            else
                previewHeight = (int) (previewWidth * ratio);
        }
        if (surfaceView != null) {
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
            surfaceView.setLayoutParams(layoutParams);
        }

        //设置相片尺寸
        adjustPictureViews(previewWidth, previewHeight);
        // Only the top gets a declared default; width and height are set in both branches below.
        int mRectCriteriaWidth, mRectCriteriaHeight,mRectCriteriaTop = 0;
        if (viewPhotoRect != null){
            mRectCriteriaWidth = viewPhotoRect.getWidth();
            mRectCriteriaHeight = viewPhotoRect.getHeight();
            mRectCriteriaTop = viewPhotoRect.getTop();
        }else {
            mRectCriteriaWidth = 0;
            mRectCriteriaHeight = 0;
        }
        //边距取自dimen资源
        int leftMargin =  (int)ToygerConfig.getInstance().getContext().getResources().getDimension(R.dimen.dtf_comm_margin_size_30);
        // The mask rectangle's top is the dimen margin plus the reference rectangle's top within
        // its parent, so it lines up with the on-screen guide.
        int topMargin =   (int)(ToygerConfig.getInstance().getContext().getResources().getDimension(R.dimen.dtf_comm_margin_size_30) + mRectCriteriaTop);

        getMask();
        if (viewMask != null && viewMask instanceof RectMaskView) {
            RectMaskView maskView = (RectMaskView) viewMask;
            maskView.setRectTop(topMargin);
            //横屏时框居中，宽度为屏幕一半
            maskView.setRectLeft(ToygerConfig.getInstance().isLand() ? (int)(screenWidth * 0.5 * 0.5) : leftMargin);
            maskView.setRectWidth(ToygerConfig.getInstance().isLand() ? (int)(screenWidth * 0.5) : mRectCriteriaWidth);
            maskView.setRectHeight(mRectCriteriaHeight);
            maskView.setRectRoundCx(1);
            // Applies the capture-mode dimming; showTakenPicture switches between this alpha and
            // 1.0.
            viewMask.setAlpha((float) takePhotoAlpha);
            maskView.invalidate();
        }

    }

    /**
     * Switches between capture mode (take button and guide rectangle visible) and review mode
     * (still image and retry/confirm group visible). In review mode the mask is fully opaque.
     */
    private void showTakenPicture(boolean bShow, Bitmap picture) {
        btnTakePhoto = getBtnTakePhoto();
        View btnGroup = findViewById(R.id.ocr_take_photo_button_retry_confirm);
        viewPhotoRect = getPhotoRect();
        getMask();
        RectMaskView rectMaskView = null;
        if (viewMask != null && viewMask instanceof RectMaskView) {
            rectMaskView = (RectMaskView) viewMask;
        }

        ivTakenPhoto = getIvTakenPhoto();
        if (bShow) {
            if (ivTakenPhoto != null)
                ivTakenPhoto.setImageBitmap(picture);

            DisplayUtil.setVisibility(View.INVISIBLE,btnTakePhoto,viewPhotoRect);
            DisplayUtil.setVisibility(View.VISIBLE,btnGroup,ivTakenPhoto);
        } else {
            DisplayUtil.setVisibility(View.INVISIBLE,ivTakenPhoto,btnGroup);
            DisplayUtil.setVisibility(View.VISIBLE,btnTakePhoto,viewPhotoRect);
        }
        if (rectMaskView != null)
            rectMaskView.setAlpha(bShow ? 1.0f : ((float) takePhotoAlpha));
    }

    @Override
    public void setTakenPicture(Bitmap picture) {
        takenPicture = picture;

        // The picture is shown before the crop is computed, and the crop is read from the mask as
        // it was sized by initRectMaskUI.
        showTakenPicture(true, picture);
        rectCrop = getCropRect();
    }
    
    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled; closing is left to the callback.
        if (iOCRTakePhotoCallback != null) 
            iOCRTakePhotoCallback.onClickClose();
        return true;
    }

    /**
     * 监听配置变化事件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the width in dp is compared. Height changes are ignored, and a reported width of 0
        // is never treated as a change.
        Point newSizeDp = DisplayUtil.getScreenDp(newConfig);
        if (newSizeDp.x != 0 && screenSizeDp.x != newSizeDp.x){
            RecordService.getInstance().recordEvent(2,"ocrScreenSizeChanged","screenSize",screenSizeDp.toString()
                ,"newScreenSize",newSizeDp.toString());
            //屏幕尺寸变化时，取消界面
            if (iOCRTakePhotoCallback != null) {
                iOCRTakePhotoCallback.onClickClose();
            }
        } 
        // Stored even when no change was detected, so the next comparison uses the latest
        // configuration.
        screenSizeDp = newSizeDp;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Called after the base class has created the root view, since the title views are looked
        // up in it.
        fixImmersiveStyle();
        
        screenSizeDp = DisplayUtil.getScreenDp(null);
        
        if (iOCRTakePhotoCallback != null) {
            FrameLayout container_preview = findViewById(R.id.preview_container);
            surfaceView = iOCRTakePhotoCallback.getSurfaceView();
            if (container_preview != null && surfaceView != null) {
                // The SurfaceView comes from the callback and is only placed into the preview
                // container here; initRectMaskUI resizes it later.
                container_preview.addView(surfaceView);
            }
        }
        return mRootView;
    }

    @Override
    public boolean onMessageBoxShow(String title, String content, String okBtnText, String cancelBtnText, String errorCode, IDTUICallBack.MessageBoxCallBack messageBoxCallBack) {
        // Returning false leaves the message box to the default handling.
        return false;
    }

    public void setTakePhotoTips() {
        TextView takePhotoTips = findViewById(R.id.ocr_take_photo_rect_frame_tips);
        if (takePhotoTips != null) {
            takePhotoTips.setTextColor(OCRCustomConfigUtil.getDocConfig().getTakePhotoTipColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white));
            // The front stage gets the front-side tip and every other stage gets the back-side
            // tip; each text is looked up by its key with a string resource.
            if (isFront()) {
                takePhotoTips.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_take_photo_front_tips, "takeFrontTips"));
            } else {
                takePhotoTips.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_take_photo_back_tips, "takeBackTips"));
            }
        }
    }

    @Override
    public Animator onCreateAnimator(int nTransit, boolean bEnter, int animEnterRes) {
        // On API 26 and above, the enter animation slides the view in from the right screen edge
        // over 250 ms with acceleration. Exit gets an empty set, and older versions return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (bEnter) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                float[] values = new float[]{width, 0F};
                Animator animator = ObjectAnimator.ofFloat(getView(), "translationX", values);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.setDuration(250);
                animatorSet.play(animator);
            }
            return animatorSet;
        }
        return null;
    }
}
