/*
 * Collects camera and ambient-light metadata as a JSON string. The constructor registers for
 * light-sensor events, and the sensor callbacks keep the latest lux reading, accuracy and counts
 * of zero or out-of-range readings in public fields, adding the sensor description to
 * lightSensorDefines. getCameraExif takes a still picture, writes it to a cache file to read EXIF,
 * combines chosen tags with view angles and the serialized sensor config, and hands the JSON to a
 * callback. A delayed task on the main thread answers with a smaller JSON when capture is skipped
 * or no picture arrives in time, and discard() reports sensor anomalies and unregisters the
 * listener.
 */
package com.veldavan.face.photinus;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.MiscUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用于解析从相机过程中获取到EXIF数据的帮助类。
 *
 */
public class PhotinusHelper implements SensorEventListener {

    /**
     * Each of these tags is copied as its raw string into the "extra-exif" object, and only when
     * present and non-empty.
     */
    public static final String[] S_PHOTINUS_EXTRA_EXIF_TAGS = {
            ExifInterface.TAG_APERTURE_VALUE,
            ExifInterface.TAG_CONTRAST,
            ExifInterface.TAG_CUSTOM_RENDERED,
            ExifInterface.TAG_DEFAULT_CROP_SIZE,
            ExifInterface.TAG_DEVICE_SETTING_DESCRIPTION,
            ExifInterface.TAG_DIGITAL_ZOOM_RATIO,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_EXIF_VERSION,
            ExifInterface.TAG_EXPOSURE_BIAS_VALUE,
            ExifInterface.TAG_EXPOSURE_INDEX,
            ExifInterface.TAG_EXPOSURE_MODE,
            ExifInterface.TAG_EXPOSURE_PROGRAM,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM,
            ExifInterface.TAG_FOCAL_PLANE_RESOLUTION_UNIT,
            ExifInterface.TAG_FOCAL_PLANE_X_RESOLUTION,
            ExifInterface.TAG_FOCAL_PLANE_Y_RESOLUTION,
            ExifInterface.TAG_GAIN_CONTROL,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_METERING_MODE,
            ExifInterface.TAG_REFERENCE_BLACK_WHITE,
            ExifInterface.TAG_SATURATION,
            ExifInterface.TAG_SHUTTER_SPEED_VALUE,
            ExifInterface.TAG_SPECTRAL_SENSITIVITY,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_WHITE_POINT,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
    };

    /**
     * Returns null for an absent or empty tag, keeping missing data apart from a real 0; a present
     * value that cannot be parsed as a number comes back as NaN.
     */
    public static Float photinusGetExifNullableFloat(final ExifInterface exif, final String tag) {
        String value = exif.getAttribute(tag);
        if (null != value && !value.isEmpty()) {
            return (float) exif.getAttributeDouble(tag, Double.NaN);
        }
        return null;
    }


    /**
     * 拍照并读取相机EXIF信息，通过回调返回元数据JSON。
     */
    public void getCameraExif(final Camera camera, APICallback<String> photoExifCallback) {
        try {
            // All later paths read this field rather than the parameter; clearing it is how the
            // delayed task and the picture callback tell each other that the caller has already
            // been answered.
            this.photoExifCallback = photoExifCallback;
            AndroidClientConfig clientConfig = ToygerConfig.getInstance().getAndroidClientConfig();
            Upload upload = null;
            if (null != clientConfig) {
                upload = clientConfig.getUpload();
            }
            // A picture is taken when there is no upload config or photinusPicture is set;
            // otherwise the else branch answers at once.
            if (null == upload || upload.photinusPicture ) {
                boolean isExDevice = ClientConfigUtil.isNativePhotinusExDevice();
                // On an ExDevice no picture is taken and this task, posted with zero delay, is the
                // only answer; otherwise it is an 800 ms timeout that onPictureTaken cancels.
                // Either way it runs after this method returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PhotinusHelper.this.photoExifCallback != null) {
                            JSONObject json = new JSONObject();
                            json.put(CONF_SDK_VERSION, "2.3.41");
                            json.put(CONF_DEVICE_NAME, Build.MODEL);
                            json.put(CONF_DATA_SOURCE, CONF_DATA_SOURCE_VALUE);
                            metaData = json.toJSONString();
                            PhotinusHelper.this.photoExifCallback.onSuccess(metaData);
                        }
                        try {
                            // takePicture stops the preview on the Camera API, so it is restarted
                            // here as well as after a picture.
                            camera.startPreview();
                        } catch (Throwable ex) {
                            if (PhotinusHelper.this.photoExifCallback != null) {
                                PhotinusHelper.this.photoExifCallback.onError("", Log.getStackTraceString(ex), "stopPreviewError");
                            }
                        }
                        // Cleared so that a picture arriving after the timeout only restarts the
                        // preview and logs, without calling back a second time.
                        PhotinusHelper.this.photoExifCallback = null;
                    }

                }, isExDevice ? 0 : 800);
                if (!isExDevice) {
                    camera.takePicture(null, null,
                            new Camera.PictureCallback() {
                                @Override
                                public void onPictureTaken(byte[] data, Camera camera) {

                                    try {
                                        // Cancels the pending timeout; with a null token this
                                        // removes everything posted on this handler.
                                        handler.removeCallbacksAndMessages(null);
                                        // Null here means the timeout already answered the caller.
                                        if (null == PhotinusHelper.this.photoExifCallback) {
                                            camera.startPreview();
                                            RecordService.getInstance().recordEvent(2, "onPictureTaken",
                                                    "errMsg", "photoExifCallbackIsNull");
                                            return;
                                        }
                                        // ExifInterface is given a path here, so the JPEG bytes go
                                        // to a fixed file in the cache directory, overwritten on
                                        // each call and deleted after a successful parse.
                                        File probe = new File(cacheFilePath, "probe.jpg");
                                        try (FileOutputStream fos = new FileOutputStream(probe)) {
                                            fos.write(data);
                                        }
                                        ExifInterface exif = new ExifInterface(probe.getAbsolutePath());
                                        JSONObject json = new JSONObject();
                                        json.put(CONF_ISO_SPEED, photinusGetExifNullableFloat(exif, ExifInterface.TAG_ISO_SPEED_RATINGS));
                                        json.put(CONF_EXPOSURE_TIME, photinusGetExifNullableFloat(exif, ExifInterface.TAG_EXPOSURE_TIME));
                                        json.put(CONF_F_NUMBER, photinusGetExifNullableFloat(exif, ExifInterface.TAG_F_NUMBER));
                                        json.put(CONF_BRIGHTNESS_VALUE, photinusGetExifNullableFloat(exif, ExifInterface.TAG_BRIGHTNESS_VALUE));
                                        // View angles come from the live camera parameters in
                                        // degrees, not from the JPEG.
                                        json.put(CONF_HORIZONT_VIEW_ANGLE, camera.getParameters().getHorizontalViewAngle());
                                        json.put(CONF_VERTICAL_VIEW_ANGLE, camera.getParameters().getVerticalViewAngle());
                                        json.put(CONF_SDK_VERSION, "2.3.41");
                                        // The sensor map is serialized at this moment, so
                                        // SENSOR_INFO and SENSOR_ACCURACY appear only if
                                        // onAccuracyChanged has already fired.
                                        json.put(CONF_SENSOR_CONFIG, getSensorConfig());
                                        json.put(CONF_DEVICE_NAME, Build.MODEL);
                                        json.put(CONF_DATA_SOURCE, CONF_DATA_SOURCE_VALUE);
                                        JSONObject extraExif = new JSONObject();
                                        for (String key : S_PHOTINUS_EXTRA_EXIF_TAGS) {
                                            String value = exif.getAttribute(key);
                                            if (null != value && !value.isEmpty()) {
                                                extraExif.put(key, value);
                                            }
                                        }
                                        // When the JPEG has no DateTime, the current time is added
                                        // in EXIF's own colon-separated pattern; Locale.US keeps
                                        // the digits ASCII.
                                        if (!extraExif.containsKey(ExifInterface.TAG_DATETIME)) {
                                            extraExif.put(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
                                        }
                                        json.put(CONF_EXTRA_EXIF, extraExif);
                                        metaData = json.toJSONString();
                                        if (probe.exists() && probe.isFile()) {
                                            probe.delete();
                                        }

                                    } catch (Exception ex) {
                                        // The callback is cleared after onError so the finally
                                        // block does not also report success.
                                        if (PhotinusHelper.this.photoExifCallback != null) {
                                            PhotinusHelper.this.photoExifCallback.onError(null, RecordService.getStackTraceString(ex), null);
                                            PhotinusHelper.this.photoExifCallback = null;
                                        }
                                    } finally {
                                        // Reached on the success path with metaData holding the
                                        // JSON just built.
                                        if (PhotinusHelper.this.photoExifCallback != null) {
                                            PhotinusHelper.this.photoExifCallback.onSuccess(metaData);
                                        }
                                        // 执行完回调一定要重新打开Preview
                                        try {
                                            // The preview is restarted after both outcomes; if
                                            // that fails and the callback is still set, it also
                                            // receives onError with the "stopPreviewError" code
                                            // before being cleared.
                                            camera.startPreview();
                                        } catch (Throwable ex) {
                                            if (PhotinusHelper.this.photoExifCallback != null) {
                                                PhotinusHelper.this.photoExifCallback.onError("", Log.getStackTraceString(ex), "stopPreviewError");
                                            }
                                            PhotinusHelper.this.photoExifCallback = null;
                                        }
                                    }
                                }
                            });
                }
            } else {
                // When capture is off, the caller is answered synchronously on its own thread with
                // only version, device model and data source.
                if (this.photoExifCallback != null) {
                    JSONObject json = new JSONObject();
                    json.put(CONF_SDK_VERSION, "2.3.41");
                    json.put(CONF_DEVICE_NAME, Build.MODEL);
                    json.put(CONF_DATA_SOURCE, CONF_DATA_SOURCE_VALUE);
                    metaData = json.toJSONString();
                    this.photoExifCallback.onSuccess(metaData);
                }
            }
        } catch (Throwable throwable) {
            // Any throw while setting up capture cancels the timeout and reports the error.
            handler.removeCallbacksAndMessages(null);
            if (this.photoExifCallback != null) {
                this.photoExifCallback.onError(null, RecordService.getStackTraceString(throwable), null);
            }
        }
    }

    /**
     * Keys of the metadata JSON sent to the callback.
     */
    private static final String CONF_SDK_VERSION = "sdkVersion";

    private static final String CONF_ISO_SPEED = "iso-speed";

    private static final String CONF_EXPOSURE_TIME = "exposure-time";

    private static final String CONF_F_NUMBER = "f-number";

    private static final String CONF_BRIGHTNESS_VALUE = "brightness-value";

    private static final String CONF_HORIZONT_VIEW_ANGLE = "horizontal-view-angle";

    private static final String CONF_VERTICAL_VIEW_ANGLE = "vertical-view-angle";

    private static final String CONF_SENSOR_CONFIG = "light-sensor-config";

    private static final String CONF_DEVICE_NAME = "device-name";

    private static final String CONF_EXTRA_EXIF = "extra-exif";

    private static final String CONF_DATA_SOURCE = "data-source";

    /**
     * Fixed data-source value written into every JSON variant.
     */
    private static final String CONF_DATA_SOURCE_VALUE = "antfincloud-production-android-2";


    /**
     * String map serialized as "light-sensor-config": MAX_RANGE, fixed reference lux levels, and
     * SENSOR_INFO and SENSOR_ACCURACY once reported.
     */
    public Map<String, String> lightSensorDefines = new HashMap<>();

    public SensorManager _sensorManager;

    // AKA the lux
    public float _currentLightSensorValue = -1;

    /**
     * Stays -2 until the first onAccuracyChanged call.
     */
    public int accuracy = -2;

    /**
     * Becomes true on the first sensor event, or at construction when the device has no light
     * sensor.
     */
    public boolean isReady = false;

    /**
     * Stays -1 unless a light sensor is found; onSensorChanged uses it only when positive.
     */
    public float maxRange = -1;

    /**
     * Counts readings of exactly 0 lux across the helper's lifetime.
     */
    public int zeroValueCount = 0;

    /**
     * Grows by one entry for each reading above maxRange until discard() clears it.
     */
    public List<Float> outOfRangeValues = new ArrayList<>();

    public void discard() {
        // An event is recorded only when at least one anomaly was seen.
        if (zeroValueCount > 0 || outOfRangeValues.size() > 0) {
            RecordService.getInstance().recordEvent(2,
                    "sensorEx",
                    "zeroValueCount", String.valueOf(zeroValueCount),
                    "outOfRangeValues", Arrays.toString(outOfRangeValues.toArray()),
                    "maxRange", String.valueOf(maxRange));
            outOfRangeValues.clear();
        }
        if (_sensorManager != null) {
            // Unregistering and nulling the manager makes a second discard() skip this step.
            _sensorManager.unregisterListener(this);
            _sensorManager = null;
        }
    }

    public File cacheFilePath;

    public String metaData;

    public PhotinusHelper(Context context) {
        // Holds the probe JPEG written in onPictureTaken.
        cacheFilePath = context.getCacheDir();
        _sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no light sensor, which selects the else branch.
        Sensor lightSensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            // register the listener of the sensor.
            _sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
            maxRange = lightSensor.getMaximumRange();
            lightSensorDefines.put("MAX_RANGE", String.valueOf(maxRange));
            // A zero maximum range is recorded; it also turns off out-of-range tracking, which
            // needs maxRange > 0.
            if (maxRange == 0) {
                RecordService.getInstance().recordEvent(2, "sensorEx", "maxRange",
                        String.valueOf(maxRange));
            }
        } else {
            // With no sensor no events will arrive, so the helper is ready at once, and both the
            // reading and MAX_RANGE use -1000000, a value no lux reading takes.
            isReady = true;
            lightSensorDefines.put("MAX_RANGE", String.valueOf(-1000000));
            _currentLightSensorValue = -1000000;
        }
        // These reference levels are added in every case; String.valueOf gives "0.001" for 0.001f
        // and "110000.0" for 110000f.
        lightSensorDefines.put("NO_MOON", String.valueOf(0.001f));
        lightSensorDefines.put("FULLMOON", String.valueOf(0.25f));
        lightSensorDefines.put("CLOUDY", String.valueOf(100f));
        lightSensorDefines.put("SUNRISE", String.valueOf(400f));
        lightSensorDefines.put("OVERCAST", String.valueOf(10000f));
        lightSensorDefines.put("SHADE", String.valueOf(20000f));
        lightSensorDefines.put("SUNLIGHT", String.valueOf(110000f));
        lightSensorDefines.put("SUNLIGHT_MAX", String.valueOf(120000f));

    }

    public boolean isReady() {
        return isReady;
    }

    public float getReading() {
        return _currentLightSensorValue;
    }

    public int getSensorAccuracy() {
        return accuracy;
    }

    /**
     * Returns a JSON snapshot of lightSensorDefines at call time.
     */
    public String getSensorConfig() {
        return MiscUtil.object2Json(lightSensorDefines);
    }

    /**
     * Bound to the main looper, so the timeout task runs on the main thread whichever thread calls
     * getCameraExif.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by getCameraExif and cleared by whichever path finishes the exchange.
     */
    public APICallback<String> photoExifCallback = null;

    @Override
    public void onAccuracyChanged(Sensor sensor, int acc) {
        accuracy = acc;
        // SENSOR_INFO keeps the first sensor's description, while SENSOR_ACCURACY is overwritten
        // on each change.
        if (!lightSensorDefines.containsKey("SENSOR_INFO")) {
            lightSensorDefines.put("SENSOR_INFO", sensor.toString());
        }
        lightSensorDefines.put("SENSOR_ACCURACY", String.valueOf(acc));
        // Any accuracy below SENSOR_STATUS_ACCURACY_HIGH (3), such as medium (2), low (1) or
        // unreliable (0), is recorded.
        if (acc < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            RecordService.getInstance().recordEvent(2, "sensorEx", "accuracy",
                    String.valueOf(acc));
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Set for any event, before the type check.
        isReady = true;
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For TYPE_LIGHT, values[0] is the ambient light level in lux.
            _currentLightSensorValue = event.values[0];
            if (_currentLightSensorValue == 0f) {
                zeroValueCount++;
            }
            // With maxRange 10000, a reading of 12000 is appended; with maxRange 0 or -1 nothing
            // is recorded.
            if (maxRange > 0 && _currentLightSensorValue > maxRange) {
                outOfRangeValues.add(_currentLightSensorValue);
            }
        }
    }

}
