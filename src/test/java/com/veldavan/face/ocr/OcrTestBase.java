package com.veldavan.face.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 以接入方的方式启动 OCR 流程，并清理各测试间的全局设置
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OcrTestBase implements IOcrResultCallback {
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

    public OCRActivity start() {
        DTFOcrFacade.startOcr(app, this);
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
        resultCodes.add(resultCode);
        resultInfo = ocrInfo;
    }
}
