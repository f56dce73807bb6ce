/*
 * Entry point that opens the OCR activity. It stores the application context in ToygerConfig, and
 * keeps the result listener in a static field that ToygerConfig.getUiCustomListener reads.
 */
package com.veldavan.face.ocr.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.verify.IOcrResultCallback;

/**
 * 证件识别入口
 */
public class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;

    public static void startOcr(Context context, IOcrResultCallback listener) {
        ToygerConfig.getInstance().context = context.getApplicationContext();
        ocrListener = listener;
        Intent intent = new Intent(context, OCRActivity.class);
        // A context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
