/*
 * Exercises the camera capture path with a shadow camera that hands back a real JPEG. The tests
 * open the take-photo page with a back camera of sensor orientation 90 and drive the surface
 * callbacks by hand. They then check the preview sizing, retake, the rotated photo, the crop
 * passed to identification, and back during the slide-out. Separate tests cover the front-camera
 * rotation and the denied-permission dialog, where settings lead back to the page once permission
 * is granted and cancel ends with the result code.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.View;

import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ui.FaceBaseActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * Installs DeviceCamera, so every Camera.takePicture in these tests returns the picture below.
 */
@Config(shadows = OcrCameraTest.DeviceCamera.class)
public class OcrCameraTest extends OcrTestBase {

    /**
     * 扮演设备：拍照时把一张真实的 JPEG 交给回调
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The camera instance passed back to the JPEG callback.
         */
        @RealObject
        public Camera camera;

        /**
         * Calls the JPEG callback right away on the same thread, so the photo is ready as soon as
         * the click returns.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // 640x480 grey with a red 100x100 block at the top left; where the block lands after
            // rotation shows the turn that was applied.
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            Paint red = new Paint();
            red.setColor(Color.RED);
            new Canvas(picture).drawRect(0, 0, 100, 100, red); // 传感器画面的左上角
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /**
     * Registers one back camera at index 0 with sensor orientation 90, so a natural display
     * orientation gives displayOrientation 90. Camera permission is granted only when asked, then
     * the card is tapped to open the take-photo page.
     */
    private OCRActivity openTakePhotoPage(boolean granted) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        OCRActivity activity = start();
        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        idle();
        return activity;
    }

    @Test
    public void cameraPhotoIsCroppedAndIdentified() throws Exception {
        OCRActivity activity = openTakePhotoPage(true);
        OCRContentFragment page = (OCRContentFragment) activity.ocrContentFragment;
        OCRTakePhotoFragment takePhoto = (OCRTakePhotoFragment) page.ocrTakePhotoFragment;
        assertNotNull(takePhoto);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ocr_take_photo_container).getVisibility());

        OCRTakePhotoPresenter presenter = (OCRTakePhotoPresenter) activity.ocrPresenter.takePhotoPresenter;
        SurfaceHolder holder = presenter.mCameraSurfaceView.getHolder();
        assertEquals(presenter.mCameraSurfaceView.getParent(), activity.findViewById(R.id.preview_container));
        // Calls every registered surface callback by hand, the view's own included, so the camera
        // opens and the preview starts for a 480x640 surface.
        for (SurfaceHolder.Callback callback : shadowOf(presenter.mCameraSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        // 预览竖放：宽占满，高按预览比例
        Camera.Size preview = presenter.mCameraSurfaceView.getCamera().getParameters().getPreviewSize();
        View container = activity.findViewById(R.id.preview_container);
        // The view height is the container width times previewWidth / previewHeight; a width of
        // 480 with a 640x480 preview gives 640, within 1.
        assertEquals(container.getWidth() * preview.width / preview.height, presenter.mCameraSurfaceView.getLayoutParams().height, 1);
        idle();
        assertTrue(shadowOf(presenter.mCameraSurfaceView.getCamera()).isPreviewing());

        activity.findViewById(R.id.ocr_do_take_picture).performClick();
        // The first shot switches to the retry/confirm buttons, and retry brings back the shutter
        // with the preview running.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ocr_take_photo_button_retry_confirm).getVisibility());
        activity.findViewById(R.id.ocr_take_photo_retry).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ocr_do_take_picture).getVisibility());
        assertTrue(shadowOf(presenter.mCameraSurfaceView.getCamera()).isPreviewing());

        Thread.sleep(1100); // 拍照按钮的防连点间隔
        activity.findViewById(R.id.ocr_do_take_picture).performClick();
        Bitmap picture = takePhoto.takenPicture;
        // The 640x480 capture is turned 90 degrees, so its width is 480.
        assertEquals(480, picture.getWidth()); // 已按显示方向旋转
        // The frame holds fractions of the photo, so the expected crop is the rounded right edge
        // minus the rounded left edge, times 480 or 640.
        RectF frame = takePhoto.rectCrop;
        activity.findViewById(R.id.ocr_take_photo_confirm).performClick();

        Bitmap identified = page.bitmapCrop;
        assertEquals(Math.round(frame.right * 480) - Math.round(frame.left * 480), identified.getWidth());
        assertEquals(Math.round(frame.bottom * 640) - Math.round(frame.top * 640), identified.getHeight());
        assertTrue(identified.getHeight() < picture.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_loading).getVisibility());
        // After a second of animation time, the take-photo fragment must be gone and its container
        // hidden.
        activity.onBackPressed(); // 拍照页滑出途中再按返回
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(page.ocrTakePhotoFragment);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fl_ocr_take_photo_container).getVisibility());
    }

    @Test
    public void frontCameraPhotoIsTurnedLikeTheCapture() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        CameraSurfaceView view = new CameraSurfaceView(app, null);
        // Front camera, no mirror and no wanted size; only surfaceCreated is needed, since
        // takePhoto just needs an open camera.
        view.init(app, true, false, null);
        view.surfaceCreated(view.getHolder());
        Bitmap[] taken = new Bitmap[1];
        view.takePhoto(bitmap -> taken[0] = bitmap);
        // 转 270°：传感器的左上角落到照片的左下角
        assertEquals(480, taken[0].getWidth());
        // Pixel (20, 620) lies near the bottom-left of the 480x640 result, inside the turned red
        // block.
        assertTrue(Color.red(taken[0].getPixel(20, 620)) > 200 && Color.green(taken[0].getPixel(20, 620)) < 60);
    }

    @Test
    public void deniedPermissionAsksForSettingsAndGoesOnWhenGranted() {
        OCRActivity activity = openTakePhotoPage(false);
        activity.onRequestPermissionsResult(FaceBaseActivity.PERMISSION_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        CommAlertOverlay dialog = activity.findViewById(R.id.common_overlay);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(string(R.string.dtf_ocr_no_permission_title), dialog.titleText.getText().toString());
        assertEquals(app.getColor(R.color.dtf_dialog_confirm_color), dialog.confirmButton.getCurrentTextColor());

        dialog.confirmButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onWindowFocusChanged(true);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ocr_take_photo_container).getVisibility());
    }

    @Test
    public void deniedPermissionCancelledEndsWithZ1019() {
        OCRActivity activity = openTakePhotoPage(false);
        activity.onRequestPermissionsResult(FaceBaseActivity.PERMISSION_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ((CommAlertOverlay) activity.findViewById(R.id.common_overlay)).cancelButton.performClick();
        assertEquals("Z1019", resultCodes.get(0));
        assertTrue(activity.isFinishing());
    }
}
