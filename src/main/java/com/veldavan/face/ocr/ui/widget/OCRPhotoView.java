/*
 * Shows the captured card photo, or a placeholder for the front or back, along with the tip texts
 * and a requirements button for that side. Clicks on the photo area and on the requirements button
 * go to one replaceable listener, which is looked up at click time. setCardPhoto is the main
 * entry: it fills the photo area, posts a height update based on its width, and resets the tips
 * only when no photo is given.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import ocrverify.OCRBaseView;

public class OCRPhotoView extends OCRBaseView implements IDTOCRContentFragment.ICardPhotoView {

    /**
     * May stay null; both click handlers then do nothing.
     */
    public IDTOCRContentFragment.ICardPhotoView.IClickListener clickListener;

    public final TextView requireButton;

    public final TextView topTipsView;
    public final TextView bottomTipsView;

    /**
     * Configured placeholders for each side, read once. setCardPhoto passes them to
     * OCRUIUtil.setViewDrawable together with a packaged mipmap id.
     */
    public final Drawable frontDefaultDrawable;
    public final Drawable backDefaultDrawable;

    public OCRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The photo area is looked up here and again in setCardPhoto instead of being kept in a
        // field.
        ImageView content = findViewById(R.id.ocr_take_photo_img_content);
        if(content != null) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        clickListener.onCardClick();
                    }
                }
            });
        }

        requireButton = findViewById(R.id.ocr_take_photo_require_button);
        if(requireButton != null) {
            requireButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        clickListener.onRequireClick();
                    }
                }
            });
            requireButton.setTextColor(OCRCustomConfigUtil.getDocConfig().getTakeRequestColor(ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));
        }

        topTipsView = findViewById(R.id.ocr_take_photo_top_tips);
        if(topTipsView != null) {
            topTipsView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoTipsColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        bottomTipsView = findViewById(R.id.ocr_take_photo_bottom_tips);
        if(bottomTipsView != null) {
            bottomTipsView.setTextColor(OCRCustomConfigUtil.getDocConfig().getBottomTipsColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_text));
        }

        View takeButton = findViewById(R.id.ocr_take_photo_take_button);
        if(takeButton != null) {
            // The take button's look comes from the configured enter icon bitmap.
            OCRUIUtil.setViewDrawable(takeButton, OCRCustomConfigUtil.getChooseEnterIconBitmap());
        }

        frontDefaultDrawable = OCRCustomConfigUtil.getOCRFrontDefaultBitmap();
        backDefaultDrawable = OCRCustomConfigUtil.getOCRBackDefaultBitmap();
    }

    /**
     * 更新提示文字
     */
    public void setTipsTexts(String topTips, String bottomTips) {
        if(topTipsView != null) {
            // Null tips go straight to setText, which leaves the view empty.
            topTipsView.setText(topTips);
        }

        if(bottomTipsView != null) {
            bottomTipsView.setText(bottomTips);
        }

        if(requireButton != null) {
            // The requirements label is read again from MultiLangUtils on every call, along with
            // the two tips.
            requireButton.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_take_requirements, "takeRequireTxt"));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_photo;
    }

    @Override
    public void setCardPhoto(boolean isFront, Bitmap bitmap) {
        View content = findViewById(R.id.ocr_take_photo_img_content);
        if(content != null) {
            if(bitmap != null) {
                // An ImageView shows the bitmap as its image; any other view type gets it as a
                // background drawable built with the app context's resources.
                if(content instanceof ImageView) {
                    ((ImageView)content).setImageBitmap(bitmap);
                } else {
                    // 控件设置背景为证件照
                    content.setBackground(new BitmapDrawable(ToygerConfig.getInstance().getContext().getResources(), bitmap));
                }
            } else {
                // 正反面默认背景
                Drawable defaultBgDrawable = isFront ? 
                        frontDefaultDrawable : backDefaultDrawable;
                int defaultBg = isFront ? R.mipmap.dtf_ocr_idcard_front_default : R.mipmap.dtf_ocr_idcad_back_default;
                OCRUIUtil.setViewDrawable(content, defaultBgDrawable, defaultBg);
            }

            // 设置大小，高度按宽度比例计算
            content.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the width is read later from the view's message queue, not during
                    // this call, when the view may not yet be measured. The width is multiplied by
                    // a fixed factor and truncated to int: a width of 1000 gives 606.557, so the
                    // height is 606.
                    int height = (int) (content.getWidth() * 0.60655737F);
                    ViewGroup.LayoutParams lp = content.getLayoutParams();
                    lp.height = height;
                    content.setLayoutParams(lp);
                }
            });
        }

        // Tips are reset only for a placeholder; showing a captured photo keeps the current tip
        // texts. Each tip picks its front or back string resource and config key from isFront, for
        // example frontInfoTips and frontInfoBottomTips for the front.
        if(bitmap == null) {
            // 设置提示文字
            setTipsTexts(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                            isFront ? R.string.dtf_ocr_top_tips_front : R.string.dtf_ocr_top_tips_back, 
                            isFront ? "frontInfoTips" : "backInfoTips"),
                    MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), 
                            isFront ? R.string.dtf_ocr_bottom_tips_front : R.string.dtf_ocr_bottom_tips_back, 
                    isFront ? "frontInfoBottomTips" : "backInfoBottomTips"));
        }
    }

    @Override
    public void setOnClickListener(IDTOCRContentFragment.ICardPhotoView.IClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
