/*
 * Shared base for the OCR tests: it runs under Robolectric and is itself the IOcrResultCallback
 * handed to DTFOcrFacade, recording init calls and result codes. resetGlobals clears static
 * configuration before every test, because static fields outlive a single test in the same JVM. A
 * server URL must therefore be set in the test body, after the reset has run. start() launches the
 * page from the facade's intent, and identify() hands the page a bitmap and waits.
 */
package com.veldavan.face.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.network.OcrApi;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.UICustomParams;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.verify.IOcrResultCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 以接入方的方式启动 OCR 流程，并清理各测试间的全局设置
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OcrTestBase implements IOcrResultCallback {
    /**
     * Static, so the Python process starts once per JVM and is shared by every test class; a
     * shutdown hook destroys it.
     */
    public static Process server;
    public static String serverPort;
    public Application app;
    public IDTUIListener uiListener;
    public int initCount = 0;
    public final List<String> resultCodes = new ArrayList<>();
    public OCRInfo resultInfo;

    @Before
    public void resetGlobals() {
        app = RuntimeEnvironment.getApplication();
        ToygerConfig.instance = null;
        DTFOcrFacade.ocrListener = null;
        CustomConfigUtil.docConfig = null;
        CustomConfigUtil.nfcConfig = null;
        OCRCustomConfigUtil.getInstance().release();
        MultiLangUtils.docTexts.clear();
        UICustomParams.OCR_BOTTOM_COLOR = null;
        OcrApi.serverUrl = null;
    }

    /**
     * 启动 stubs/ocr_server.py（每个 JVM 一个，用 Debian 的 python3，python3-pil 装在它下面），并把 OcrApi 指向它
     */
    public static void useStandInServer() throws Exception {
        if (server == null) {
            server = new ProcessBuilder("/usr/bin/python3", "stubs/ocr_server.py", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // Blocks until the process prints its first line, which is taken as the port.
            serverPort = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        OcrApi.serverUrl = "http://127.0.0.1:" + serverPort + "/ocr";
    }

    /**
     * 证件照：白底黑字，正面写姓名与号码
     */
    public static Bitmap card(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(860, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(44);
        for (int i = 0; i < lines.length; i++) {
            // Baselines step 90 px down from y=120 at x=40, so two lines land at y 120 and 210.
            canvas.drawText(lines[i], 40, 120 + 90 * i, paint);
        }
        return bitmap;
    }

    /**
     * 交给页面识别，等到 Loading 消失
     */
    public static void identify(OCRActivity activity, Bitmap photo, String source) throws InterruptedException {
        activity.onPhotoTakeCompleted(photo, null, source);
        View loading = activity.findViewById(R.id.view_loading);
        // Polls up to 1200 × 50 ms, about 60 s, draining the main looper each time so posted UI
        // work runs. It returns once loading is no longer VISIBLE or the limit passes, leaving the
        // outcome to the test's assertions.
        for (int i = 0; i < 1200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    public OCRActivity start() {
        DTFOcrFacade.startOcr(app, this);
        // The intent sent by startOcr is taken from the shadow application, and setup() drives the
        // activity through create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public String string(int id) {
        return app.getString(id);
    }

    @Override
    public void init() {
        initCount++;
    }

    @Override
    public IDTUIListener getUiCustomListener() {
        return uiListener;
    }

    @Override
    public void onOcrResult(String resultCode, OCRInfo ocrInfo) {
        // Codes are appended in arrival order; resultInfo keeps only the latest.
        resultCodes.add(resultCode);
        resultInfo = ocrInfo;
    }
}
