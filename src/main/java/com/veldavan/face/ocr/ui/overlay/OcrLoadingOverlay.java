package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;

/**
 * 识别与进入活体前的 Loading：定制图片或转圈，下方为提示文字
 */
public class OcrLoadingOverlay extends FrameLayout {
    public final TextView loadingText;

    public OcrLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        Context ctx = ToygerConfig.getInstance().getContext();
        setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getLivenessLoadingBgColor(ctx, R.color.dtf_ocr_white));

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Bitmap loading = OCRCustomConfigUtil.getOCRLivenessLoadingBitmap();
        View icon;
        if (loading != null) {
            icon = new ImageView(context);
            ((ImageView) icon).setImageBitmap(loading);
        } else {
            icon = new ProgressBar(context);
        }
        box.addView(icon);

        loadingText = new TextView(context);
        loadingText.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessLoadingMsgColor(ctx, R.color.dtf_ocr_black_text));
        box.addView(loadingText);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
