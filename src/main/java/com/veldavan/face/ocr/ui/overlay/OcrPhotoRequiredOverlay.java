/*
 * Defines a full-screen overlay with two modes: shooting requirements, or an identity-failure
 * dialog with a retry or re-upload button. `setupDialog` picks the localized strings for the mode
 * and hands them to `bindContent`. `bindContent` fills the guide image, close icon, title and,
 * only in failure mode, the error block. The callback must be stored through the
 * `MessageBoxCallBack` overload of `setOnClickListener` before `setupDialog`, because
 * `setupDialog` passes that field along.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.utils.MobileUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import java.util.Locale;

public class OcrPhotoRequiredOverlay extends FrameLayout {
    public IDTUICallBack.MessageBoxCallBack callback;
    /**
     * May be null if the inflated layout lacks the close id; every use checks for that.
     */
    public final ImageView closeButton;

    public OcrPhotoRequiredOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A clickable root consumes touches, so taps do not reach the views beneath the overlay.
        this.setClickable(true);

        // The overridable `getLayoutId` runs during construction, before any subclass fields are
        // initialized.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        closeButton = findViewById(R.id.ocr_identity_error_page_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the overlay and never notifies the callback.
                    setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public void setupDialog(boolean isReidentify, String source) {
        Context context = getContext();
        String title1 = "";
        String title2 = "";
        String tips = "";
        String buttonText = "";
        boolean showError = false;
        if (isReidentify) {
            title1 = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_identity_error, "dialogIdentityFailTitle");
            title2 = MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied, "dialogIdentityFailRequireTitle");
            tips = MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied_tips, "dialogIdentityFailRequireMsg");
            // The button reads "retake" when the photo came from the camera and "re-upload" for
            // any other source.
            buttonText = OCRConst.SOURCE_CAMERA.equals(source) ? MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_re_take_photo, "dialogIdentityFailRetry") : MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_re_upload, "dialogIdentityFailReUpload");
            showError = true;
        } else {
            title1 = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_take_requirements, "takeRequireTitle");
        }
        bindContent(showError, title1, title2, tips, buttonText, callback);
    }

    public void bindContent(
            boolean shouldShowError,
            String title1,
            String title2,
            String tips,
            String buttonText,
            final IDTUICallBack.MessageBoxCallBack callback) {
        ImageView requireImgView = findViewById(R.id.img_ocr_identity_take_photo_require);
        if (requireImgView != null) {
            Bitmap bitmapToShow;
            if (shouldShowError) {
                bitmapToShow = OCRCustomConfigUtil.getOCRIdentifyFailImgBitmap();
            } else {
                bitmapToShow = OCRCustomConfigUtil.getOCRRequireImgBitmap();
            }

            // A custom bitmap from the config wins; otherwise the bundled image is chosen by
            // language.
            if (bitmapToShow != null) {
                requireImgView.setImageBitmap(bitmapToShow);
            } else {
                //设置应采用手机语言下的配置，传参会设置默认语言
                String currentLanguage = MobileUtil.getSystemLanguage().toLowerCase(Locale.ENGLISH);
                String configLan = ToygerConfig.getInstance().getCustomerLan();
                // The Chinese image needs both an empty or Chinese customer language and an empty
                // or "zh"-prefixed system language. Customer "zh-HK" with system "zh-cn" gives the
                // Chinese image, while customer "en", or empty with system "fr", gives the English
                // one.
                if ((TextUtils.isEmpty(configLan) || "zh-CN".equals(configLan) || "zh-HK".equals(configLan)
                        || "zh-TW".equals(configLan)) && (TextUtils.isEmpty(currentLanguage) || currentLanguage.startsWith("zh")))
                    requireImgView.setImageResource(R.mipmap.dtf_ocr_take_photo_require);
                else {
                    requireImgView.setImageResource(R.mipmap.dtf_ocr_take_photo_require_en);

                }
            }
        }

        if (closeButton != null) {
            Bitmap iconToShow;
            if (shouldShowError) {
                iconToShow = OCRCustomConfigUtil.getOCRIdentifyFailCloseIcon();
            } else {
                iconToShow = OCRCustomConfigUtil.getOCRRequireCloseIcon();
            }

            // Without a custom icon the close button keeps the drawable from the layout.
            if (iconToShow != null) {
                closeButton.setImageBitmap(iconToShow);
            }
        }

        {
            TextView titleTextView = findViewById(R.id.dtf_ocr_identity_error_title);
            if (titleTextView != null) {
                titleTextView.setText(title1);
                DocConfig docConfig = OCRCustomConfigUtil.getDocConfig();
                // The title colour comes from `DocConfig`, using the mode's getter, with black
                // text as the fallback resource.
                titleTextView.setTextColor(
                        shouldShowError ? docConfig.getDialogIdentifyFailTitleColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text)
                                : docConfig.getTakeRequestTitleColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text)
                );
            }
        }

        {
            View view = findViewById(R.id.ll_identify_err);
            if (view != null) {
                // `GONE` rather than `INVISIBLE`, so the hidden error block takes no space in
                // requirements mode.
                view.setVisibility(shouldShowError ? View.VISIBLE : View.GONE);
            }
        }

        // In requirements mode these views are not touched, so they keep any earlier text while
        // their container is hidden.
        if (shouldShowError) {
            TextView title2TextView = findViewById(R.id.dtf_ocr_identity_error_request_title);
            if (title2TextView != null) {
                title2TextView.setText(title2);
                title2TextView.setTextColor(
                        OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text)
                );
            }

            TextView tipsTextView = findViewById(R.id.dtf_ocr_identity_error_request_tips);
            if (tipsTextView != null) {
                tipsTextView.setText(tips);
                tipsTextView.setTextColor(
                        OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailHintColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_text)
                );
            }

            TextView reTakeButton = findViewById(R.id.ocr_identity_error_retry);
            if (reTakeButton != null) {
                reTakeButton.setText(buttonText);
                reTakeButton.setTextColor(ResourceUtil.getResourceID("dtf_ocr_theme"));
                // `DocConfig` supplies the confirm colour, with the theme colour resource id as
                // its default.
                reTakeButton.setTextColor(
                        OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailConfirmColor(ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme"))
                );
                reTakeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no callback set, tapping retry does nothing and the overlay stays
                        // visible.
                        if (null != callback) {
                            // 点击确定关闭自身
                            setVisibility(View.INVISIBLE);
                            callback.onOK();
                        }
                    }
                });
            }
        }
    }

    public int getLayoutId() {
        return R.layout.dtf_ocr_section_layout_photo_required;
    }

    /**
     * This overload takes a `MessageBoxCallBack` rather than a `View` listener and only stores it
     * for the next `setupDialog`.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callback) {
        this.callback = callback;
    }
}
