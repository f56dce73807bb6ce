/*
 * Opens the OCR page through DTFOcrFacade with a callback that only prints. It then renders the
 * window's decor view into a bitmap, saves it as a PNG and prints every visible non-empty text.
 * Native graphics mode makes drawing produce real pixels. The 360×720 dp xhdpi qualifiers give a
 * 720×1440 px screen.
 */
package com.veldavan.face.ocr.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 示例：接入方调用 DTFOcrFacade 打开证件识别页（Robolectric 作为 Android 宿主），
 * 截图写到 target/ocr-front.png，并打印屏幕上的文字。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OcrStartExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DTFOcrFacade.startOcr(app, new IOcrResultCallback() {
            @Override
            public void init() {
                System.out.println("OCR flow started");
            }

            @Override
            public IDTUIListener getUiCustomListener() {
                return null;
            }

            @Override
            public void onOcrResult(String resultCode, OCRInfo ocrInfo) {
                System.out.println("OCR result: " + resultCode);
            }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        // visible() attaches the window so the decor view is laid out with a size;
        // Bitmap.createBitmap rejects a zero width or height.
        Activity activity = Robolectric.buildActivity(OCRActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The path is relative to the working directory; the target directory must exist, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/ocr-front.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Texts on screen:");
        printTexts(root);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that stops at any view that is not VISIBLE, so a visible child under an
     * invisible or gone parent is not printed. Empty TextViews are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
