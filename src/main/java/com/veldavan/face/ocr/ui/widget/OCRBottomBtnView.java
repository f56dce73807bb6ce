/*
 * Wraps the bottom action button of the OCR flow. The constructor hooks the button to a
 * replaceable listener and reads enabled and disabled colour pairs from the document config.
 * setTxtAndEnable later switches the label, enabled state and colours between those pairs.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.ResourceUtil;

import ocrverify.OCRBaseView;

public class OCRBottomBtnView extends OCRBaseView implements IDTOCRContentFragment.IBottomBtnView {
    /**
     * Kept here instead of on the button and looked up on every click, so it can be set or
     * replaced at any time. While null, clicks do nothing.
     */
    public View.OnClickListener clickListener;
    public int nextBgColor = -1;
    public int nextTxtColor = -1;
    public int nextDisableBgColor = -1;
    public int nextDisableTxtColor = -1;

    /**
     * As a field initializer this lookup runs after the OCRBaseView constructor returns and before
     * the constructor body below, so it sees whatever that constructor put in place.
     */
    public final Button nextButton = findViewById(R.id.ocr_comm_next_button);

    public OCRBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        // The listener receives null instead of the button, so it must not use its
                        // View argument.
                        clickListener.onClick(null);
                    }
                }
            });
        }

        nextBgColor = OCRCustomConfigUtil.getDocConfig().getNextBgColor(ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme"));
        nextTxtColor = OCRCustomConfigUtil.getDocConfig().getNextTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white);
        nextDisableBgColor = OCRCustomConfigUtil.getDocConfig().getNextDisableBgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_line);
        nextDisableTxtColor = OCRCustomConfigUtil.getDocConfig().getNextDisableTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_bottom_btn;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener=listener;
    }

    @Override
    public void setTxtAndEnable(String str, boolean enable) {
        if(nextButton != null) {
            // Null or empty text keeps the current label, so callers can toggle the enabled state
            // alone.
            if(!TextUtils.isEmpty(str)) {
                nextButton.setText(str);
            }

            Drawable drawable = nextButton.getBackground();
            // Only a plain colour background is recoloured; any other drawable stays as it is
            // while the text colour and enabled state still change.
            if(drawable instanceof ColorDrawable) {
                ((ColorDrawable)drawable).setColor(enable ? nextBgColor : nextDisableBgColor);
            }
            nextButton.setEnabled(enable);
            nextButton.setTextColor(enable ? nextTxtColor : nextDisableTxtColor);
        }
    }
}
