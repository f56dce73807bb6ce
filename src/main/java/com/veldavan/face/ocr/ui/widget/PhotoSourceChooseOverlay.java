/*
 * Shows a bottom-sheet overlay where the user picks a document photo source: take a new photo or
 * pick one from the album. The constructor inflates the layout, styles the container and three
 * text rows from the doc config and localized strings, and wires their clicks. Callers register a
 * listener through setPhotoSourceChooseClickListener, then call showWithAnimation to slide the
 * container up from below. A source choice forwards to the listener and then hides the overlay,
 * while cancel only hides it.
 */
package com.veldavan.face.ocr.ui.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.MultiLangUtils;

public class PhotoSourceChooseOverlay extends FrameLayout implements IDTOCRContentFragment.IPhotoSourceChooseView {

    public PhotoSourceChooseOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets the full-size overlay consume touches outside the container, so
        // views beneath it don't receive them.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.dtf_layout_ocr_photo_source_choose, this);

        LinearLayout containerLayout = findViewById(R.id.ll_container);
        if (containerLayout != null) {
            // The corner radius is 8dp converted to pixels with the global context, not the
            // constructor's context.
            int radius = DisplayUtil.dip2px(ToygerConfig.getInstance().getContext(), 8);
            int bgColor = OCRCustomConfigUtil.getDocConfig().getOcrActionSheetMaskColor(context,
                    R.color.dtf_ocr_white);
            DisplayUtil.setViewDrawableStyle(containerLayout, bgColor,
                    new float[]{radius, radius, 0, 0});
        }

        // Each row is null-checked, so a layout without that id just skips that row instead of
        // crashing.
        TextView txtCancel = findViewById(R.id.txt_cancel);
        if (txtCancel != null) {
            txtCancel.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_photo_source_choose_cancel, "chooseCancel"));
            txtCancel.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseCancelColor(context,
                    R.color.dtf_ocr_choose_photo_source_cancel_txt));
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hides the overlay without notifying the listener.
                    PhotoSourceChooseOverlay.this.setVisibility(View.GONE);
                }
            });
        }

        TextView txtTakePhoto = findViewById(R.id.txt_take_photo);
        if (txtTakePhoto != null) {
            txtTakePhoto.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_take_photo, "chooseTakePhoto"));
            txtTakePhoto.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseTakePhotoColor(context,
                    R.color.dtf_ocr_choose_photo_source_txt));
            txtTakePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, the tap does nothing and the overlay stays
                    // visible.
                    if (null != chooseClickListener) {
                        chooseClickListener.onTakePhotoClick();
                        PhotoSourceChooseOverlay.this.setVisibility(View.GONE);
                    }
                }
            });
        }

        TextView txtChoosePhoto = findViewById(R.id.txt_choose_photo);
        if (txtChoosePhoto != null) {
            txtChoosePhoto.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_choose_photo_from_album, "chooseFromAlbum"));
            txtChoosePhoto.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseFromAlbumColor(context,
                    R.color.dtf_ocr_choose_photo_source_txt));
            txtChoosePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != chooseClickListener) {
                        chooseClickListener.onChoosePhotoFromAlbum();
                        PhotoSourceChooseOverlay.this.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Makes the overlay visible, then animates the container's translationY from its own height
     * down to 0 over 300 ms with deceleration, so it slides up into place; an Activity is required
     * for its window manager.
     */
    public void showWithAnimation(Activity activity) {
        setVisibility(View.VISIBLE);
        final LinearLayout container = this.findViewById(R.id.ll_container);
        if (null != container) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = container.getHeight();
                float fromY;
                if (height == 0) {
                    // 尚未完成布局时使用默认高度
                    fromY = DisplayUtil.dip2px(activity, 164);
                } else {
                    // For example, a container 400px tall starts 400px below its resting position
                    // and ends at 0, entering from just beyond its own height.
                    fromY = height;
                }
                // Setting the start offset before starting the animator keeps the container from
                // briefly appearing at its final position.
                container.setTranslationY(fromY);
                ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", fromY, 0);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            } catch (Throwable ex) {
                // Any failure is recorded and the container is made visible without animation; a
                // translation already applied before the failure is not reset.
                RecordService.getInstance().recordException(ex);
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both choice handlers read this at click time, so it can be set or replaced any time after
     * construction.
     */
    public PhotoSourceChooseClickListener chooseClickListener = null;

    @Override
    public void setPhotoSourceChooseClickListener(PhotoSourceChooseClickListener listener) {
        this.chooseClickListener = listener;
    }

}
