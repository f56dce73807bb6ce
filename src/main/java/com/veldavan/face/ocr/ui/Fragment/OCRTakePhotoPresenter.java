/*
 * Connects the OCR take-photo fragment to a camera preview: `newFragment` notes the start time,
 * tells the fragment verification has begun, and gives it a callback for close, capture, confirm,
 * retake and flash. It then creates the `CameraSurfaceView` and registers this presenter for its
 * surface and error events. Surface changes resize the preview to the camera's aspect ratio, and
 * surface destruction logs the elapsed time. Camera errors are turned into code strings for
 * `iOCRCallback`. The captured frame lives in `bitmapToVerify`, which is set on capture, cleared
 * on retake and returned by `getBitmapTaken`.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.veldavan.face.camera.CameraData;
import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.camera.ICameraCallback;
import com.veldavan.face.camera.ICameraInterface;
import com.veldavan.face.camera.ICameraTakePicture;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.ui.OCRActivity;

public class OCRTakePhotoPresenter implements ITakePhotoPresenter, ICameraCallback {
    public CameraSurfaceView mCameraSurfaceView = null;
    public IDTOCRTakePhotoFragment iOCRTakePhotoFragment;
    public IOCRCallback iOCRCallback;
    public Bitmap bitmapToVerify;
    /**
     * Stays -1 until `newFragment` runs; `onSurfaceDestroyed` subtracts it from the current time
     * to get the take-photo cost.
     */
    public long startTime = -1L;
    public Activity ocrActivity;

    @Override
    public void newFragment(Activity ocrActivity, IDTOCRTakePhotoFragment fragment) {
        startTime = System.currentTimeMillis();
        if (fragment != null) {
            fragment.onVerifyBegin();
        }

        this.ocrActivity = ocrActivity;
        iOCRTakePhotoFragment = fragment;
        iOCRTakePhotoFragment.setOCRCallback(new IDTOCRTakePhotoFragment.ITakePhotoCallback() {
            // Each button has its own timestamp, so a tap on one button never blocks another
            // within the 1000 ms window. The -1 start lets the first tap always pass.
            public long lastTakePhotoClickTime = -1;
            public long lastConfirmClickTime = -1;
            public long lastRetakeClickTime = -1;

            @Override
            public OCRConst.OCRStage getStage() {
                // Falls back to the front-side stage when no OCR callback has been set yet.
                return iOCRCallback != null ? iOCRCallback.getCurrentStage() : OCRConst.OCRStage.DTFOCRVerifyFront;
            }

            @Override
            public SurfaceView getSurfaceView() {
                return mCameraSurfaceView;
            }

            @Override
            public void onClickClose() {
                if (iOCRCallback != null) {
                    iOCRCallback.onTakePhotoCloseClick();
                }
            }

            @Override
            public void onClickConfirmPhoto(Bitmap bitmap, RectF rect) {
                // Debounce: a tap at 5000 ms stores 5000, a tap at 5600 (difference 600) is
                // ignored, and one at 6100 (difference 1100) is accepted.
                if (System.currentTimeMillis() - lastConfirmClickTime > 1000) {
                    lastConfirmClickTime = System.currentTimeMillis();
                    Activity currentActivity = OCRTakePhotoPresenter.this.ocrActivity;
                    // Only an `OCRActivity` can receive the confirmed photo and crop rectangle;
                    // any other host is recorded as an event instead.
                    if (currentActivity != null && currentActivity instanceof OCRActivity) {
                        ((OCRActivity) currentActivity).onPhotoTakeCompleted(bitmap, rect, OCRConst.SOURCE_CAMERA);
                    } else {
                        RecordService.getInstance().recordEvent(4, "invalidOCRActivity", "errMsg", OCRTakePhotoPresenter.this.ocrActivity.getClass().getName());
                    }
                }
            }

            @Override
            public void onClickTakePhoto() {
                if (System.currentTimeMillis() - lastTakePhotoClickTime > 1000) {
                    lastTakePhotoClickTime = System.currentTimeMillis();
                    if (mCameraSurfaceView != null) {
                        ICameraInterface cameraInterface = mCameraSurfaceView.getCameraInterface();
                        if (cameraInterface != null) {
                            // The camera is fetched before capture so the result callback can stop
                            // the same instance's preview, which leaves the captured frame on
                            // screen until retake.
                            android.hardware.Camera camera = cameraInterface.getCamera();
                            cameraInterface.takePhoto(new ICameraTakePicture() {
                                @Override
                                public void onTakenPicture(Bitmap bitmap) {
                                    // Stored before the fragment is updated, so `getBitmapTaken`
                                    // already returns this frame when the fragment reacts.
                                    bitmapToVerify = bitmap;
                                    if (iOCRTakePhotoFragment != null) {
                                        iOCRTakePhotoFragment.setTakenPicture(bitmap);
                                    }
                                    if (camera != null) {
                                        camera.stopPreview();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void reTakePhoto() {
                if (System.currentTimeMillis() - lastRetakeClickTime > 1000) {
                    lastRetakeClickTime = System.currentTimeMillis();
                    // Clearing the stored frame and restarting the preview returns the screen to
                    // live capture after `onClickTakePhoto` stopped it.
                    bitmapToVerify = null;
                    ICameraInterface cameraInterface = mCameraSurfaceView.getCameraInterface();
                    if (cameraInterface != null) {
                        android.hardware.Camera camera = cameraInterface.getCamera();
                        if (camera != null) {
                            camera.startPreview();
                        }
                    }
                }
            }

            @Override
            public boolean switchFlash(boolean on) {
                if (mCameraSurfaceView != null) {
                    return mCameraSurfaceView.enableTakePhotoFlash(on);
                }
                return false;
            }
        });

        mCameraSurfaceView = new CameraSurfaceView(ocrActivity, null);
        mCameraSurfaceView.init(ocrActivity, false, false, null);
        mCameraSurfaceView.setCameraCallback(this);
    }

    @Override
    public void onPreviewFrame(CameraData data) {
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(double previewWidth, double previewHeight) {
        if (mCameraSurfaceView != null) {
            // The cast requires the surface view's parent to be a `FrameLayout`.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCameraSurfaceView.getLayoutParams();
            View parent = (View) mCameraSurfaceView.getParent();
            // Portrait preview keeps the parent's width and scales the height to match. For a
            // 720x1280 preview in a parent 1080 wide, the height is 1080 / 720 * 1280 = 1920.
            // Equal sides take the `else` branch.
            if (previewWidth < previewHeight) {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                // `previewWidth` is a double, so the division is not truncated before the cast.
                params.height = (int) (parent.getWidth() / previewWidth * previewHeight);
            } else {
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.width = (int) (parent.getHeight() / previewHeight * previewWidth);
            }
            mCameraSurfaceView.setLayoutParams(params);
            mCameraSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        }

        if (iOCRTakePhotoFragment != null) {
            iOCRTakePhotoFragment.onSurfaceChanged(previewWidth, previewHeight);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        long cost = System.currentTimeMillis() - startTime;
        OCRConst.OCRStage stage = iOCRCallback != null ? iOCRCallback.getCurrentStage() : null;
        // Logs the milliseconds since `newFragment` together with the current stage, or a marker
        // string when no OCR callback was set.
        RecordService.getInstance().recordEvent(2, "ocrVerify", "takePhotoCost", String.valueOf(cost), "stage", stage == null ? "iOCRCallbackIsNull" : stage.toString());
        if (iOCRTakePhotoFragment != null) {
            iOCRTakePhotoFragment.onVerifyEnd();
        }
    }

    @Override
    public void onError(int type, Throwable t) {
        String errorCode;
        // Each known camera error type maps to a fixed code string; any other type falls through
        // to the default code.
        switch (type) {
            case ICameraCallback.ERROR_NO_CAMERA:
                errorCode = "Z1002";
                break;
            case ICameraCallback.ERROR_OPEN:
                if (t != null) {
                    RecordService.getInstance().recordException(t);
                }
                errorCode = "Z1020";
                break;
            case ICameraCallback.ERROR_PREVIEW:
                errorCode = "Z1021";
                break;
            default:
                errorCode = "Z7001";
                break;
        }
        iOCRCallback.onError(errorCode);
    }

    @Override
    public void setOCRCallBack(IOCRCallback iOCRCallback) {
        this.iOCRCallback = iOCRCallback;
    }

    @Override
    public Bitmap getBitmapTaken() {
        return bitmapToVerify;
    }
}
