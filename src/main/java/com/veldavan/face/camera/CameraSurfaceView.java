/*
 * Opens a camera when its surface appears, sizes and starts the preview when the surface changes,
 * and releases the camera when the surface goes away. The surface callbacks must run in that
 * order: surfaceChanged returns early while camera is null, and takePhoto and enableTakePhotoFlash
 * do nothing useful before surfaceCreated. init must be called first, because it stores the
 * facing, mirror and size choices and registers this view as its own holder callback.
 * displayOrientation, set once in surfaceCreated, is shared by three steps: the preview rotation,
 * the width/height swap reported to the callback, and the rotation applied to taken photos. Errors
 * and lifecycle events go to cameraCallback, which may be null; each call checks it first.
 */
package com.veldavan.face.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 相机预览：surface 创建时打开相机，销毁时释放
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ICameraInterface {
    /**
     * Open camera, or null before surfaceCreated succeeds and after releaseCamera.
     */
    public Camera camera;
    /**
     * Index of the chosen camera; -1 means none is chosen yet, and only then does the search loop
     * in surfaceCreated run.
     */
    public int cameraId = -1;
    /**
     * Rotation in degrees (0, 90, 180 or 270) passed to setDisplayOrientation; it is reused when
     * rotating taken photos.
     */
    public int displayOrientation = 0;
    /**
     * Chooses front or back facing in the surfaceCreated search and picks which orientation
     * formula is used.
     */
    public boolean frontCamera;
    // 拍照结果是否左右翻转
    public boolean mirror;
    // 期望的预览尺寸，为空时取不超过 1920 宽的最大尺寸
    public Point wantedPreviewSize;
    /**
     * Receiver of lifecycle, frame and error events; may be null, and every use checks for that.
     */
    public ICameraCallback cameraCallback;

    /**
     * Does not register any callbacks; init must be called before the surface is created, or the
     * camera never opens.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds this view as the holder's callback, so surfaceCreated, surfaceChanged and
     * surfaceDestroyed start arriving after this call.
     */
    public void init(Context context, boolean frontCamera, boolean mirror, Point wantedPreviewSize) {
        this.frontCamera = frontCamera;
        this.mirror = mirror;
        this.wantedPreviewSize = wantedPreviewSize;
        getHolder().addCallback(this);
    }

    public void setCameraCallback(ICameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Returns this view, so callers can work with the camera through the interface.
     */
    public ICameraInterface getCameraInterface() {
        return this;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Takes the first camera whose facing matches; the loop stops as soon as cameraId becomes
        // non-negative.
        int wanted = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
            }
        }
        // Reached when no camera has the wanted facing; the callback gets ERROR_NO_CAMERA and
        // nothing else is set up.
        if (cameraId < 0) {
            onError(ICameraCallback.ERROR_NO_CAMERA, null);
            return;
        }
        try {
            // info 仍是上面选中的相机
            camera = Camera.open(cameraId);
            // The window rotation index (0 to 3) times 90 gives degrees; if the context is not an
            // Activity, 0 is assumed.
            int degrees = 0;
            if (getContext() instanceof Activity) {
                degrees = 90 * ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
            }
            // Back camera with sensor orientation 90 and rotation 0 gives (90 - 0 + 360) % 360 =
            // 90. Front camera with orientation 270 and rotation 0 gives (360 - 270) % 360 = 90.
            // The front formula compensates for the preview's mirroring.
            displayOrientation = frontCamera ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
        } catch (Throwable t) {
            // Releases a half-opened camera so a later surfaceCreated can retry from a clean
            // state.
            releaseCamera();
            onError(ICameraCallback.ERROR_OPEN, t);
            return;
        }
        if (cameraCallback != null) {
            cameraCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing to configure when surfaceCreated failed or has not run.
        if (camera == null) {
            return;
        }
        final Camera.Size previewSize;
        final int previewFormat;
        try {
            // Preview is stopped before the parameters are changed; it is restarted below with the
            // new size.
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            // If no size qualifies, the parameters keep their current preview size.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            // The size is read back after setParameters, so frame dimensions match what the camera
            // actually uses, even when the choice was null.
            previewSize = parameters.getPreviewSize();
            previewFormat = parameters.getPreviewFormat();
        } catch (Throwable t) {
            onError(ICameraCallback.ERROR_OPEN, t);
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            // Each frame is wrapped in a new CameraData that carries the size and format captured
            // above.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (cameraCallback != null) {
                        cameraCallback.onPreviewFrame(new CameraData(data, previewSize.width, previewSize.height, previewFormat));
                    }
                }
            });
            camera.startPreview();
        } catch (Throwable t) {
            onError(ICameraCallback.ERROR_PREVIEW, t);
            return;
        }
        if (cameraCallback != null) {
            // At 90 or 270 degrees the preview shows on screen with the sides swapped, so a
            // 640x480 preview is reported as 480x640.
            boolean rotated = displayOrientation % 180 != 0;
            cameraCallback.onSurfaceChanged(rotated ? previewSize.height : previewSize.width, rotated ? previewSize.width : previewSize.height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released before the callback is told, so listeners never see a camera that
        // belongs to a gone surface.
        releaseCamera();
        if (cameraCallback != null) {
            cameraCallback.onSurfaceDestroyed();
        }
    }

    /**
     * Returns null for a null list, or when no size is 1920 wide or less and no wanted size is
     * set.
     */
    public Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // With a wanted size, the candidate with the smallest |dw| + |dh| wins; on a tie, the
            // earlier entry is kept.
            if (wantedPreviewSize != null) {
                if (best == null || Math.abs(size.width - wantedPreviewSize.x) + Math.abs(size.height - wantedPreviewSize.y)
                        < Math.abs(best.width - wantedPreviewSize.x) + Math.abs(best.height - wantedPreviewSize.y)) {
                    best = size;
                }
            } else if (size.width <= 1920 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void takePhoto(final ICameraTakePicture callback) {
        // Replies with null at once, not asynchronously, when no camera is open.
        if (camera == null) {
            callback.onTakenPicture(null);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // A failed decode gives null, and that null is passed on to the callback
                // unchanged.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // 前置相机的显示方向含镜像补偿，照片按采集方向旋转
                int rotation = frontCamera ? (360 - displayOrientation) % 360 : displayOrientation;
                if (bitmap != null && (rotation != 0 || mirror)) {
                    Matrix matrix = new Matrix();
                    // Rotates first, then flips horizontally, so the flip acts on the already
                    // upright image.
                    matrix.postRotate(rotation);
                    if (mirror) {
                        matrix.postScale(-1, 1);
                    }
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                callback.onTakenPicture(bitmap);
            }
        });
    }

    /**
     * 拍照补光：打开或关闭手电筒模式
     * @return 闪光灯是否打开
     */
    public boolean enableTakePhotoFlash(boolean on) {
        // Returns false with no camera, with an unsupported mode, or when the parameters throw.
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            // Turning the torch off returns false even when it succeeds, so the result reads as
            // whether the light is now on.
            return on;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Safe to call repeatedly; with no camera open, it only resets cameraId.
     */
    public void releaseCamera() {
        if (camera != null) {
            // Clears the frame callback before stopping, so no frame reaches cameraCallback after
            // release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Resetting to -1 lets the next surfaceCreated search for a camera again; otherwise its
        // loop would be skipped.
        cameraId = -1;
    }

    private void onError(int type, Throwable t) {
        if (cameraCallback != null) {
            cameraCallback.onError(type, t);
        }
    }
}
