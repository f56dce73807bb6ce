/*
 * Contract for the replaceable main OCR page and the sub-views it is built from. The flow
 * controller hands itself in through setOCRCallback. It then drives the page with loading state,
 * captured photos, recognition results, permission grants and the closing of the photo page. The
 * nested interfaces cover the title bar, stage guide, card photo, info form, bottom button and
 * photo-source chooser, each reporting taps through its own listener type.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.entify.ErrorModel;

/**
 * OCR 主页面，可由接入方替换
 */
public interface IDTOCRContentFragment extends IDTBaseOCRUICallBack {

    void setOCRCallback(IOCRCallback ocrCallback);

    void showLoading();

    void hideLoading();

    // 拍照或选图完成
    void onPhotoTakenCompleted(Bitmap bitmap, RectF rectF, String mediaChannel);

    // 识别结果，errorModel 为空或 1000 表示成功
    void onIdentityResult(OCRInfo ocrInfo, ErrorModel errorModel);

    void onPermissionGranted();

    void finishTakePhotoPage();

    interface ITitleView {
        void setOnClickListener(View.OnClickListener listener);
    }

    interface IGuideStageView {
        void setStage(OCRConst.OCRStage stage);
    }

    interface ICardPhotoView {
        void setCardPhoto(boolean isFront, Bitmap bitmap);

        void setOnClickListener(IClickListener clickListener);

        /**
         * Card taps and taps on the requirement hint arrive separately.
         */
        interface IClickListener {
            void onCardClick();

            void onRequireClick();
        }
    }

    interface IInfoView {
        OCRInfo getInfo();

        void setInfo(String name, String no);
    }

    interface IBottomBtnView {
        void setOnClickListener(View.OnClickListener listener);

        /**
         * Sets the button's label and whether it can be tapped in one call.
         */
        void setTxtAndEnable(String str, boolean enable);
    }

    interface IPhotoSourceChooseView {
        void setPhotoSourceChooseClickListener(PhotoSourceChooseClickListener listener);

        interface PhotoSourceChooseClickListener {
            void onTakePhotoClick();

            void onChoosePhotoFromAlbum();
        }
    }
}
