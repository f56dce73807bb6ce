/*
 * Builds the title bar of the document recognition screen, whose layout resource is reported to
 * the base class through getLayoutID. The back-button area forwards clicks to a single stored
 * listener, and, when the facade's static OCR listener supplies a UI customisation listener, the
 * button's side, icon resource and optional exit bitmap are applied in that order, so a configured
 * bitmap replaces a resource icon set just before it.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.verify.DTFOcrFacade;

import ocrverify.BaseLayoutView;

/**
 * 文档识别界面的标题栏
 */
public class OCRTitleView extends BaseLayoutView implements IDTOCRContentFragment.ITitleView {
    public OCRTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout backLayout = findViewById(R.id.ocr_comm_back_button);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one stored after construction still
                // applies; the clicked view is passed on as null, not the back area.
                if (backClickListener != null) {
                    backClickListener.onClick(null);
                }
            }
        });

        try {
            IDTUIListener customUIListener = null;
            if (DTFOcrFacade.ocrListener != null) {
                customUIListener = DTFOcrFacade.ocrListener.getUiCustomListener();
            }
            if (customUIListener != null) {
                // The button moves to the right only when the host says the close image is not on
                // the left; otherwise the layout's own gravity is kept.
                if (!customUIListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backLayout.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    backLayout.setLayoutParams(params);
                }
                View backView = findViewById(R.id.ocr_comm_back_icon);
                int id = customUIListener.onPageScanCloseImage();
                if (backView != null) {
                    // Only a positive resource id is applied: an ImageView gets it as its image,
                    // any other view type gets it as its background.
                    if (id > 0) {
                        if (backView instanceof ImageView) {
                            ((ImageView) backView).setImageResource(id);
                        } else {
                            backView.setBackgroundResource(id);
                        }
                    }
                    // Runs after the resource step, so on an ImageView a configured exit bitmap
                    // takes precedence over the resource icon.
                    Bitmap ocrExitBitmap = OCRCustomConfigUtil.getOCRInfoExitIcon();
                    if (ocrExitBitmap != null && backView instanceof ImageView) {
                        ((ImageView) backView).setImageBitmap(ocrExitBitmap);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while customising is recorded with its stack trace, and the bar keeps
            // whatever styling was applied up to that point.
            RecordService.getInstance().recordEvent(4, "ocrTitleInitEx", "errMsg", Log.getStackTraceString(e));
        }
    }

    public View.OnClickListener backClickListener;

    /**
     * Overrides View.setOnClickListener without calling super, so the bar itself never becomes
     * clickable and only the back area uses this listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_action_bar;
    }
}
