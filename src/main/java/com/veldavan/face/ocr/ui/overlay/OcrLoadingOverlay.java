/*
 * Full-size loading layer shown during recognition, styled from the integrator's document config.
 * The constructor inflates the layout, colors the background and text, and replaces the spinner
 * with a custom image when one is configured. setLoadingText changes the message afterwards.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;

/**
 * 识别与进入活体前的 Loading：定制图片或转圈，下方为提示文字
 */
public class OcrLoadingOverlay extends FrameLayout {
    public final TextView loadingText;

    public OcrLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable keeps taps from reaching views underneath while loading.
        setClickable(true);
        // Colors resolve through the context held in ToygerConfig, not through this view's own
        // context.
        Context ctx = ToygerConfig.getInstance().getContext();
        setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getLivenessLoadingBgColor(ctx, R.color.dtf_ocr_white));

        LayoutInflater.from(context).inflate(R.layout.dtf_layout_ocr_loading, this);

        Bitmap loading = OCRCustomConfigUtil.getOCRLivenessLoadingBitmap();
        // Without a custom image, the spinner and image keep the visibility they were inflated
        // with.
        if (loading != null) {
            ImageView icon = findViewById(R.id.img_loading);
            icon.setImageBitmap(loading);
            DisplayUtil.setVisibility(View.VISIBLE, icon);
            DisplayUtil.setVisibility(View.GONE, findViewById(R.id.pb_loading));
        }

        loadingText = findViewById(R.id.txt_loading);
        loadingText.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessLoadingMsgColor(ctx, R.color.dtf_ocr_black_text));
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
