/*
 * Shows a three-step progress strip for the card front, the card back and the liveness check. The
 * constructor fills the step labels, looks up the three indicator and three label views, and
 * caches the configured icons and colours. setStage then picks, per stage, a colour for each of
 * the two connector lines, an icon for each indicator and a text colour for each label, and
 * applies them in one pass. Steps before the current one get the done icon, the current one gets
 * the selected icon and later ones get the default icon.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import ocrverify.OCRBaseView;

public class OCRGuideStageView extends OCRBaseView implements IDTOCRContentFragment.IGuideStageView {

    public final TextView frontImgStage;
    public final TextView backImgStage;
    public final TextView livenessImgStage;

    public final TextView frontTxtStage;
    public final TextView backTxtStage;
    public final TextView livenessTxtStage;

    /**
     * Configured icons, any of which may be null; setStage then falls back to a packaged resource
     * for that indicator.
     */
    public final Drawable stageSelectedIcon;
    public final Drawable stageDefaultIcon;
    public final Drawable stageDoneIcon;

    /**
     * Resolved once here from the document config with packaged colour defaults; setStage only
     * reads them.
     */
    public final int selectedTxtColor;
    public final int defaultTxtColor;
    public final int selectedLineColor;
    public final int defaultLineColor;

    public OCRGuideStageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs before the fields below are assigned, so applyStageTips looks the label views up
        // itself under the given root instead of using frontTxtStage and its siblings.
        applyStageTips(rootView);

        frontImgStage = findViewById(R.id.img_stage_idcard_front);
        backImgStage = findViewById(R.id.img_stage_idcard_back);
        livenessImgStage = findViewById(R.id.img_stage_liveness);

        frontTxtStage = findViewById(R.id.txt_stage_idcard_front);
        backTxtStage = findViewById(R.id.txt_stage_idcard_back);
        livenessTxtStage = findViewById(R.id.txt_stage_liveness);

        stageSelectedIcon = OCRCustomConfigUtil.getOCRStageSelected();
        stageDefaultIcon = OCRCustomConfigUtil.getOCRStageDefault();
        stageDoneIcon = OCRCustomConfigUtil.getOCRStageDone();

        selectedTxtColor = OCRCustomConfigUtil.getDocConfig().getStageSelectedTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text);
        defaultTxtColor = OCRCustomConfigUtil.getDocConfig().getStageDefaultTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_text);
        selectedLineColor = OCRCustomConfigUtil.getDocConfig().getStageLineSelectedColor(ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme"));
        defaultLineColor = OCRCustomConfigUtil.getDocConfig().getStageLineDefaultColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_line);
    }


    /**
     * 设置步骤提示文字
     */
    public void applyStageTips(View root) {
        // A null root leaves all labels with the layout's text, and each label is skipped on its
        // own if the root lacks it.
        if(root != null) {
            TextView frontTxtStage = root.findViewById(R.id.txt_stage_idcard_front);
            if(frontTxtStage != null) {
                frontTxtStage.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_front_simple, "stageFrontTips"));
            }

            TextView backTxtStage = root.findViewById(R.id.txt_stage_idcard_back);
            if(backTxtStage != null) {
                backTxtStage.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_back_simple, "stageBackTips"));
            }

            TextView livenessTxtStage = root.findViewById(R.id.txt_stage_liveness);
            if(livenessTxtStage != null) {
                // The liveness step label is read from the face name string, not a dedicated stage
                // string.
                livenessTxtStage.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_face_name, "stageLivenessTips"));
            }

        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_stage;
    }

    @Override
    public void setStage(OCRConst.OCRStage stage) {
        // Locals start at 0 or null. A stage other than the three handled below therefore sets
        // both lines and all labels to colour 0, which is transparent, and clears every indicator
        // background, since setBackgroundResource(0) removes it.
        int leftLineColor = 0;
        int rightLineColor = 0;
        Drawable frontIcon = null;
        Drawable backIcon = null;
        Drawable livenessIcon = null;
        int frontIconRes = 0;
        int backIconRes = 0;
        int livenessIconRes = 0;
        int frontTxtColor = 0;
        int backTxtColor = 0;
        int livenessTxtColor = 0;

        // Connector lines are looked up on every call instead of cached; either may be missing
        // from the layout and is then skipped.
        View lineLeft = findViewById(R.id.ocr_stage_line_left);
        View lineRight = findViewById(R.id.ocr_stage_line_right);

        // Front stage: nothing is done yet, so both connectors keep the default colour and only
        // the front step is highlighted.
        if(OCRConst.OCRStage.DTFOCRVerifyFront == stage) {
            leftLineColor = defaultLineColor;
            rightLineColor = defaultLineColor;

            frontIcon = stageSelectedIcon;
            backIcon = stageDefaultIcon;
            livenessIcon = stageDefaultIcon;

            frontIconRes = ResourceUtil.getResourceID("comm_stage_icon");
            backIconRes = R.mipmap.dtf_comm_stage_gray_icon;
            livenessIconRes = R.mipmap.dtf_comm_stage_gray_icon;

            frontTxtColor = selectedTxtColor;
            backTxtColor = defaultTxtColor;
            livenessTxtColor = defaultTxtColor;
        } else if(OCRConst.OCRStage.DTFOCRVerifyBack == stage){
            leftLineColor = selectedLineColor;
            rightLineColor = defaultLineColor;

            frontIcon = stageDoneIcon;
            backIcon = stageSelectedIcon;
            livenessIcon = stageDefaultIcon;

            frontIconRes = ResourceUtil.getResourceID("comm_stage_finish_icon");

            // Clears the front indicator's text so only the done icon shows.
            frontImgStage.setText("");

            backIconRes = ResourceUtil.getResourceID("comm_stage_icon");
            livenessIconRes = R.mipmap.dtf_comm_stage_gray_icon;

            frontTxtColor = selectedTxtColor;
            backTxtColor = selectedTxtColor;
            livenessTxtColor = defaultTxtColor;

        } else if(OCRConst.OCRStage.DTFOCRVerifyTransition == stage){
            // Transition stage: both card sides are done, so both connectors and all three labels
            // use the selected colour and the liveness indicator becomes the current step.
            leftLineColor = rightLineColor = selectedLineColor;

            frontIcon = stageDoneIcon;
            backIcon = stageDoneIcon;
            livenessIcon = stageSelectedIcon;

            frontImgStage.setText("");
            frontIconRes = ResourceUtil.getResourceID("comm_stage_finish_icon");

            backImgStage.setText("");
            backIconRes = ResourceUtil.getResourceID("comm_stage_finish_icon");
            livenessIconRes = ResourceUtil.getResourceID("comm_stage_icon");

            frontTxtColor = selectedTxtColor;
            backTxtColor = selectedTxtColor;
            livenessTxtColor = selectedTxtColor;
        }

        if(lineLeft != null) {
            lineLeft.setBackgroundColor(leftLineColor);
        }

        if(lineRight != null) {
            lineRight.setBackgroundColor(rightLineColor);
        }

        // A configured drawable wins; otherwise the resource id chosen above is applied, for
        // example the gray icon for a step not yet reached.
        if(frontImgStage != null) {
            if(frontIcon != null) {
                frontImgStage.setBackground(frontIcon);
            } else {
                frontImgStage.setBackgroundResource(frontIconRes);
            }
        }

        if(backImgStage != null) {
            if(backIcon != null) {
                backImgStage.setBackground(backIcon);
            } else {
                backImgStage.setBackgroundResource(backIconRes);
            }
        }

        if(livenessImgStage != null) {
            if(livenessIcon != null) {
                livenessImgStage.setBackground(livenessIcon);
            } else {
                livenessImgStage.setBackgroundResource(livenessIconRes);
            }
        }

        if(frontTxtStage != null) {
            frontTxtStage.setTextColor(frontTxtColor);
        }

        if(backTxtStage != null) {
            backTxtStage.setTextColor(backTxtColor);
        }

        if(livenessTxtStage != null) {
            livenessTxtStage.setTextColor(livenessTxtColor);
        }
    }
}
