/*
 * Host activity for the OCR capture flow, built around one shared OcrPresenter. onCreate gives the
 * presenter this activity and a take-photo presenter. It installs a content fragment, either the
 * class configured in OCRCustomConfigUtil or OCRContentFragment, as the presenter's uiCallback
 * wired to takePhotoCallback, then signals onVerifyBegin. Camera shots reach onPhotoTakeCompleted
 * directly, and gallery picks arrive through choosePhoto and onActivityResult. Both set the
 * presenter's croppedBitmap and notify uiCallback. Back presses and permission results are
 * forwarded to the presenter, and regaining focus after a settings visit rechecks permissions
 * before starting verification.
 */
package com.veldavan.face.ocr.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.FaceBaseActivity;
import com.veldavan.face.utils.MiscUtil;
import com.veldavan.face.verify.IOcrResultCallback;

import java.util.List;

import ocrverify.OcrPresenter;

public class OCRActivity extends FaceBaseActivity {


    /**
     * The request code that choosePhoto sends and onActivityResult matches.
     */
    public static final int CHOOSE_REQUEST = 188;
    public final OcrPresenter ocrPresenter = new OcrPresenter();

    /**
     * Read and cleared in onWindowFocusChanged, where a true value makes the next focus gain
     * recheck permissions.
     */
    public boolean fromSettings = false;
    public Fragment ocrContentFragment;

    @Override
    public void onBackPressed() {
        // 通知客户已取消
        if (ocrPresenter.uiCallback != null) {
            // super.onBackPressed is not called, so the activity does not finish here; closing is
            // left to uiCallback.
            ocrPresenter.uiCallback.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is in place while the base class's onCreate
        // runs.
        hasKeyboard = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtf_activity_ocr);
        ocrPresenter.activity = this;
        ocrPresenter.takePhotoPresenter = new OCRTakePhotoPresenter();
        final IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
        if (null != ocrListener) {
            ocrListener.init();
        }
        ToygerConfig.getInstance().setFlowCode("ocrFront");

        //动态创建OCRContentFragment
        Fragment fragment = getOCRContentFragment();
        // getOCRContentFragment can return a fragment that is not an IDTOCRContentFragment; in
        // that case uiCallback stays null and onVerifyBegin is skipped.
        if (fragment != null && fragment instanceof IDTOCRContentFragment) {
            IDTOCRContentFragment contentFragment = (IDTOCRContentFragment) fragment;
            // Only the first content fragment is kept.
            if (null == ocrContentFragment) {
                ocrContentFragment = fragment;
            }
            ocrPresenter.uiCallback = contentFragment;
            ocrPresenter.uiCallback.setOCRCallback(ocrPresenter.takePhotoCallback);
        }
        // 通知客户验证开始
        if (ocrPresenter.uiCallback != null) {
            ocrPresenter.uiCallback.onVerifyBegin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ocrPresenter.handler.removeCallbacks(null);
        ocrPresenter.handler.removeMessages(0);
        // Time since the presenter's startTime, recorded as the cost of the OCR screen.
        long cost = System.currentTimeMillis() - ocrPresenter.startTime;
        RecordService.getInstance().recordEvent(2, "destroyOCRActivity", "cost", String.valueOf(cost));
        OCRCustomConfigUtil.getInstance().release();
    }

    public void onPhotoTakeCompleted(Bitmap originalBmp, RectF rect, String type) {
        //拍照完成通知业务方拍摄原图，业务方可自行决定是否使用
        if (ocrPresenter.uiCallback != null) {
            // 相机拍摄的图片按选框区域裁剪，相册选择的图片直接使用
            if (OCRConst.SOURCE_CAMERA.equals(type)) {
                // Camera shots are cropped from the presenter's own captured bitmap using the
                // frame rect; originalBmp is not the crop source.
                ocrPresenter.croppedBitmap = MiscUtil.cropBitmap(ocrPresenter.takePhotoPresenter.getBitmapTaken(), rect);
            } else if (OCRConst.SOURCE_PHOTO.equals(type)) {
                // Gallery images are used whole, and rect is null on this path.
                ocrPresenter.croppedBitmap = originalBmp;
            } else {
                // For an unknown source croppedBitmap keeps its previous value, yet uiCallback is
                // still notified below; a null or empty type is logged as "NULL".
                RecordService.getInstance().recordEvent(4, "ocrSourceError", "source", TextUtils.isEmpty(type) ? "NULL" : type);
            }
            ocrPresenter.uiCallback.onPhotoTakenCompleted(originalBmp, rect, type);
        }
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_REQUEST);
    }

    // 设置沉浸式状态条包含键盘背景
    public void fixStatusBar(boolean isActivityLight, boolean hasKeyboard) {
        this.isActivityLight = isActivityLight;
        this.hasKeyboard = hasKeyboard;
        // Stores both flags on the base class, then applies them together with the global
        // immersive setting.
        DisplayUtil.fixStatusBar(getWindow(), ToygerConfig.getInstance().isEnableImmersive(), isActivityLight, hasKeyboard);
    }

    public Fragment getOCRContentFragment() {
        int contentViewId = R.id.fl_ocr_content_container;
        Fragment fragment = null;
        //动态创建OCRContentFragment
        Class<?> fragmentClz = OCRCustomConfigUtil.getInstance().getOcrContentFragment();
        // A configured class that is not a Fragment subclass is dropped in favour of the default
        // OCRContentFragment.
        if (fragmentClz != null && !Fragment.class.isAssignableFrom(fragmentClz)) {
            fragmentClz = null;
        }
        if (fragmentClz == null) {
            fragmentClz = OCRContentFragment.class;
        }
        try {
            // The tag combines the activity's simple name, the container id and the class, so a
            // fragment of the same class added earlier is found and re-attached rather than
            // duplicated.
            final String tag = getClass().getSimpleName() + ":" + contentViewId + ":" + fragmentClz;
            FragmentManager mgr = getFragmentManager();
            FragmentTransaction transaction = mgr.beginTransaction();
            fragment = mgr.findFragmentByTag(tag);
            if (fragment != null) {
                //如果之前已经添加过
                transaction.attach(fragment);
            } else {
                fragment = (Fragment) fragmentClz.newInstance();
                if (fragment instanceof IDTOCRContentFragment) {
                    transaction.replace(contentViewId, fragment, tag);
                } else {
                    // A class that instantiates but lacks IDTOCRContentFragment is logged and ends
                    // the flow with Z7001, yet the instance is still returned and an empty
                    // transaction is committed.
                    RecordService.getInstance().recordEvent(4, "invalidOCRContentFragment", "errMsg", fragment.getClass().getName());
                    invalidFragmentExit();
                }
            }
            // Allowing state loss keeps the commit from throwing when instance state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Reflection failures, such as a missing public no-arg constructor, land here, and the
            // method may then return null.
            RecordService.getInstance().recordEvent(2, "OCRContentFragmentInit", "msg", RecordService.getStackTraceString(e));
            invalidFragmentExit();
        }
        return fragment;
    }

    /**
     * OcrActivity非法Fragment退出
     */
    public void invalidFragmentExit() {
        ocrPresenter.exit("Z7001");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == CHOOSE_REQUEST && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    Bitmap originalBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();
                    // A null rect and SOURCE_PHOTO route the whole decoded image through the
                    // gallery branch of onPhotoTakeCompleted.
                    onPhotoTakeCompleted(originalBitmap, null, OCRConst.SOURCE_PHOTO);
                } catch (Exception e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsEnd(List<String> permissions) {
        super.onRequestPermissionsEnd(permissions);
        ocrPresenter.onPermissions(permissions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared whatever the permission result, so only the first focus gain after
        // returning from settings triggers the check.
        if (fromSettings && hasFocus) {
            if (checkAndRequestPermissions()) {
                ocrPresenter.startVerify();
            }
            fromSettings = false;
        }
    }
}
