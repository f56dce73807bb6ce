/*
 * Builds the OCR result panel where a user checks and edits the recognised certificate name and
 * number. The constructor styles titles, hints, the notice banner and the clear buttons from the
 * document config and language lookup, using views that exist once the parent constructor returns;
 * each lookup is null-checked, so a layout lacking a view just skips that step. One shared clear
 * listener empties the edit field tied to the tapped button. setInfo fills both fields, and
 * getInfo reads back whatever the user left there.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import ocrverify.OCRBaseView;

public class OCRInfoView extends OCRBaseView implements IDTOCRContentFragment.IInfoView {

    public OCRInfoView(Context context, AttributeSet attrs) {
        // Field initialisers, including cleanClickListener, run right after this call returns, so
        // the listener is non-null by the time the clear buttons are wired below.
        super(context, attrs);

        TextView nameTitle = findViewById(R.id.dtf_ocr_idcard_name_title);
        if(nameTitle != null) {
            // Text comes from MultiLangUtils using a string resource plus a key such as
            // certNameTitle; the colour comes from the doc config, with the black text colour
            // resource passed as the fallback.
            nameTitle.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certname, "certNameTitle"));
            nameTitle.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoCertNameColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        TextView noTitle = findViewById(R.id.dtf_ocr_idcard_number_title);
        if(noTitle != null) {
            noTitle.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certno, "certNoTitle"));
            noTitle.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoCertNoColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        TextView comfirmTextView = findViewById(R.id.dtf_ocr_identity_recheck_tip);
        if(comfirmTextView != null) {
            comfirmTextView.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_confirm, "resultCheckTips"));
            // Unlike the titles, the fallback colour here is a resource looked up by name at
            // runtime.
            comfirmTextView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoNoticeTxtColor(ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));
        }

        Drawable ocrCleanIcon = OCRCustomConfigUtil.getOCRInfoCleanIcon();

        View nameClean = findViewById(R.id.iv_clean_name);
        if(nameClean != null) {
            nameClean.setOnClickListener(cleanClickListener);
            // The name clear button keeps its layout image unless a custom clean icon is
            // configured.
            if(ocrCleanIcon != null) {
                OCRUIUtil.setViewDrawable(nameClean, ocrCleanIcon);
            }
        }

        ImageView noClean = findViewById(R.id.iv_clean_no);
        if(noClean != null) {
            noClean.setOnClickListener(cleanClickListener);
            OCRUIUtil.setViewDrawable(noClean, ocrCleanIcon);
        }

        LinearLayout noticeLayout = findViewById(R.id.ll_notice_container);
        if(noticeLayout != null) {
            noticeLayout.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoNoticeBgColor(ToygerConfig.getInstance().getContext(), "dtf_ocr_notice_bg"));
        }

        View iconView = findViewById(R.id.iv_notice_icon);
        if(iconView != null) {
            Drawable noticeIcon = OCRCustomConfigUtil.getOCRInfoNoticeIcon();
            // With no custom notice icon, the bundled notice drawable, found by name, becomes the
            // background instead.
            if(noticeIcon == null) {
                iconView.setBackgroundResource(ResourceUtil.getResourceID("dtf_ocr_icon_notice"));
            } else {
                OCRUIUtil.setViewDrawable(iconView, noticeIcon);
            }
        }

        EditText name = findViewById(R.id.ocr_identity_info_name);
        if(name != null) {
            name.setTextColor(OCRCustomConfigUtil.getDocConfig().getResultCertNameColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
            name.setHintTextColor(OCRCustomConfigUtil.getDocConfig().getInfoHintColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_result_hint));

            name.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_name_hint, "certNameHint"));
        }

        EditText no = findViewById(R.id.ocr_identity_info_idcard);
        if(no != null) {
            no.setTextColor(OCRCustomConfigUtil.getDocConfig().getResultCertNoColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
            no.setHintTextColor(OCRCustomConfigUtil.getDocConfig().getInfoHintColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_result_hint));

            no.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_no_hint, "certNoHint"));
        }
    }

    /**
     * 清除事件回调
     */
    public final View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // -1 equals View.NO_ID, so a click from any other view makes findViewById return null
            // and nothing is cleared. For example, tapping iv_clean_name maps to
            // ocr_identity_info_name, and that field is set to empty text.
            int rid = -1;
            // 判断点击的哪个元素
            if(v.getId() == R.id.iv_clean_name) {
                rid = R.id.ocr_identity_info_name;
            } else if(v.getId() == R.id.iv_clean_no) {
                rid = R.id.ocr_identity_info_idcard;
            }

            EditText editText = findViewById(rid);
            if(editText != null) {
                editText.setText("");
            }
        }
    };

    @Override
    public OCRInfo getInfo() {
        // A fresh OCRInfo is built on each call. A field whose view is missing keeps whatever the
        // OCRInfo constructor sets. A view that is present but empty yields an empty string, not
        // null.
        OCRInfo info = new OCRInfo();
        TextView ocrIdentityInfoName = findViewById(R.id.ocr_identity_info_name);
        if(ocrIdentityInfoName != null) {
            info.certName=ocrIdentityInfoName.getText().toString();
        }

        TextView ocrIdentityInfoIdcard = findViewById(R.id.ocr_identity_info_idcard);
        if(ocrIdentityInfoIdcard != null) {
            info.certNo=ocrIdentityInfoIdcard.getText().toString();
        }

        return info;
    }

    @Override
    public int getLayoutID() {
        // The layout resource this view reports to its base class. The ids used throughout this
        // class must exist in it for their setup to run.
        return R.layout.dtf_ocr_section_layout_idcard_infos;
    }

    @Override
    public void setInfo(String name, String no) {
        TextView ocrIdentityInfoName = findViewById(R.id.ocr_identity_info_name);
        if(ocrIdentityInfoName != null) {
            ocrIdentityInfoName.setText(name);
        }

        TextView ocrIdentityInfoIdcard = findViewById(R.id.ocr_identity_info_idcard);
        if(ocrIdentityInfoIdcard != null) {
            ocrIdentityInfoIdcard.setText(no);
        }
    }
}
