/*
 * Fills a static liveness guide screen once, in its constructor. It sets a title and a message
 * whose text and colour come from the document language and colour config, plus a guide image.
 * Nothing changes after construction, and each view is skipped if the layout lacks it.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;

import ocrverify.OCRBaseView;

public class OCRLivenessGuideView extends OCRBaseView {

    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextView livenessTitle = findViewById(R.id.dtf_ocr_goto_liveness_title);
        if(livenessTitle != null) {
            // Both text views are filled using ToygerConfig's context, not this view's own
            // context.
            livenessTitle.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_face_name, "livenessTips"));
            livenessTitle.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessTipsColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        TextView livenessMsg = findViewById(R.id.dtf_ocr_goto_liveness_message);
        if(livenessMsg != null) {
            livenessMsg.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_take_photo_tips, "livenessMsg"));
            livenessMsg.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessMsgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_liveness_hint));
        }

        ImageView livenessGuideImg = findViewById(R.id.iv_liveness_guide);
        if(livenessGuideImg != null) {
            Bitmap guidePic = OCRCustomConfigUtil.getLivenessGuideImg();
            // Without a configured bitmap the image keeps whatever the layout sets.
            if(guidePic != null) {
                livenessGuideImg.setImageBitmap(guidePic);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_liveness_guide;
    }
}
