/*
 * Tests PhotinusHelper's camera EXIF report and its light-sensor tracking under Robolectric.
 * ExifCamera replaces Camera.takePicture so that each picture is a small JPEG carrying known EXIF
 * tags. The callback turns each success or error into one string in answers, so tests can count
 * replies and parse the JSON. The base class resets ToygerConfig before each test, so each test
 * sets the context or client config it needs through getInstance().
 */
package com.veldavan.face.photinus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.ocr.OcrTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Config(shadows = PhotinusHelperTest.ExifCamera.class)
public class PhotinusHelperTest extends OcrTestBase {
    public final List<String> answers = new ArrayList<>();
    public final APICallback<String> callback = new APICallback<String>() {
        @Override
        public void onSuccess(String result) {
            answers.add(result);
        }

        @Override
        public void onError(String errorCode, String errorMsg, String subCode) {
            // Errors get the prefix "error " so tests can tell them from JSON answers.
            answers.add("error " + errorMsg);
        }
    };

    /**
     * 扮演设备：拍照时交出一张带 EXIF 的真实 JPEG
     */
    @Implements(Camera.class)
    public static class ExifCamera extends ShadowCamera {
        /**
         * Counts takePicture calls; it is static, so every ExifCamera shadow shares it.
         */
        public static int pictures = 0;
        @RealObject
        public Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            pictures++;
            try {
                File file = File.createTempFile("exif", ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A blank 64×48 bitmap compressed as JPEG at quality 90 gives a real file that
                    // ExifInterface can rewrite.
                    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "200");
                exif.setAttribute(ExifInterface.TAG_F_NUMBER, "1.8");
                exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.01");
                exif.setAttribute(ExifInterface.TAG_MAKE, "Veldavan");
                // saveAttributes writes the tags into the file, so the bytes read next carry them.
                exif.saveAttributes();
                // The JPEG callback runs synchronously with the real Camera; the shutter and raw
                // callbacks are never called.
                jpeg.onPictureTaken(Files.readAllBytes(file.toPath()), camera);
            } catch (Exception e) {
                // takePicture cannot declare checked exceptions, so failures are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    private Camera camera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // View angles go in as parameter strings; the report is expected to echo 62.5 as
        // horizontal-view-angle.
        parameters.set("horizontal-view-angle", "62.5");
        parameters.set("vertical-view-angle", "48.0");
        camera.setParameters(parameters);
        return camera;
    }

    @Test
    public void exifIsReadFromATakenPicture() {
        ToygerConfig.getInstance().context = app;
        Camera camera = camera();
        PhotinusHelper helper = new PhotinusHelper(app);
        helper.getCameraExif(camera, callback);
        // Runs main-looper tasks posted up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, answers.size());
        JSONObject json = JSON.parseObject(answers.get(0));
        assertEquals(200f, json.getFloatValue("iso-speed"), 0);
        assertEquals(1.8f, json.getFloatValue("f-number"), 0.001);
        assertEquals(0.01f, json.getFloatValue("exposure-time"), 0.0001);
        assertEquals(62.5f, json.getFloatValue("horizontal-view-angle"), 0);
        assertEquals("Veldavan", json.getJSONObject("extra-exif").getString(ExifInterface.TAG_MAKE));
        assertTrue(json.getString("light-sensor-config").contains("SUNLIGHT"));
        assertTrue(shadowOf(camera).isPreviewing());

        // 照片写不进缓存目录：只回一次错误
        answers.clear();
        // Points at a directory under the cache dir that is never created, so writing the photo
        // there fails.
        helper.cacheFilePath = new File(app.getCacheDir(), "gone");
        helper.getCameraExif(camera, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("error"));
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void shortFormWhenPictureIsOffOrDeviceListed() {
        // Tests two ways to get the short form: first photinusPicture off, then photinusPicture on
        // with this device's Build.MODEL in photinusExDevices.
        AndroidClientConfig config = new AndroidClientConfig();
        config.upload = new Upload();
        config.upload.photinusPicture = false;
        ToygerConfig.getInstance().androidClientConfig = config;
        Camera camera = camera();
        PhotinusHelper helper = new PhotinusHelper(app);
        helper.getCameraExif(camera, callback);

        config.upload.photinusPicture = true;
        config.photinusExDevices = Collections.singletonList(Build.MODEL);
        // The looper is not drained between the two calls; both answers are counted after the
        // single idleFor below.
        helper.getCameraExif(camera, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, answers.size());
        for (String answer : answers) {
            // Short-form JSON has exactly three keys, and no picture was taken for it.
            assertEquals(3, JSON.parseObject(answer).size());
        }
        assertEquals(0, ExifCamera.pictures);
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void lightSensorReadingsAreFollowed() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setMaximumRange(1000f);
        // Registered before the helper is built. With a light sensor present the helper starts not
        // ready, unlike the test below that has none.
        shadowOf(sensorManager).addSensor(light);
        PhotinusHelper helper = new PhotinusHelper(app);
        assertFalse(helper.isReady());

        // Three readings against a 1000 max range: 0 is counted in zeroValueCount, 5000 lands in
        // outOfRangeValues, and 250 becomes the current reading.
        for (float lux : new float[]{0f, 5000f, 250f}) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{lux}).build());
        }
        // Accuracy 2 is SENSOR_STATUS_ACCURACY_MEDIUM; readiness is checked only after both the
        // readings and this change.
        helper.onAccuracyChanged(light, 2);
        assertTrue(helper.isReady());
        assertEquals(250f, helper.getReading(), 0);
        assertEquals(2, helper.getSensorAccuracy());
        assertEquals(1, helper.zeroValueCount);
        assertEquals(Collections.singletonList(5000f), helper.outOfRangeValues);
        // The sensor config is JSON text holding the max range as the string "1000.0".
        assertTrue(helper.getSensorConfig().contains("\"MAX_RANGE\":\"1000.0\""));

        // discard unregisters the listener and empties the out-of-range list.
        helper.discard();
        assertFalse(shadowOf(sensorManager).hasListener(helper));
        assertTrue(helper.outOfRangeValues.isEmpty());
    }

    @Test
    public void withoutLightSensorItIsReadyAtOnce() {
        PhotinusHelper helper = new PhotinusHelper(app);
        assertTrue(helper.isReady());
        assertEquals(-1000000f, helper.getReading(), 0);
    }
}
