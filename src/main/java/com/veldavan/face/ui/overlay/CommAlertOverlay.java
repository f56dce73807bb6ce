/*
 * Generic in-layout dialog with a title, a message and cancel/confirm buttons. The constructor
 * inflates the layout, rounds the dialog box, and wires both buttons to the listener set later
 * through setCommAlertOverlayListener. The four text setters share setText. It hides an empty
 * title or message and logs when the text came from the integrator.
 */
package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.R;

/**
 * 通用弹窗：标题、内容、取消与确定按钮
 */
public class CommAlertOverlay extends FrameLayout {
    public final TextView titleText;
    public final TextView messageText;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public CommAlertOverlayListener listener;

    public interface CommAlertOverlayListener {
        void onCancel();

        void onConfirm();
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable stops touches outside the box from reaching views behind the overlay.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.dtf_layout_comm_alert, this);
        // Passes one radius for all four corners; setViewDrawableStyle expands it to the eight
        // values GradientDrawable needs.
        float radius = getResources().getDimension(R.dimen.dtf_dialog_radius);
        DisplayUtil.setViewDrawableStyle(findViewById(R.id.ll_dialog_box), getResources().getColor(R.color.dtf_dialog_bg_color, null),
                new float[]{radius, radius, radius, radius});

        titleText = findViewById(R.id.txt_dialog_title);
        messageText = findViewById(R.id.txt_dialog_msg);
        cancelButton = findViewById(R.id.txt_dialog_cancel);
        confirmButton = findViewById(R.id.txt_dialog_confirm);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not hide the overlay; unlike confirm, it leaves visibility to the
                // listener.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the callback lets a listener that shows the overlay again, for a
                // follow-up dialog, keep it visible.
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * @param twoButtons true 显示取消与确定，false 只有确定
     */
    public void setButtonType(boolean twoButtons) {
        // GONE takes the cancel button out of the layout entirely rather than leaving a blank
        // slot.
        cancelButton.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
    }

    public void setCommAlertOverlayListener(CommAlertOverlayListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text, boolean custom) {
        setText(titleText, text, custom, "title");
    }

    public void setMessageText(String text, boolean custom) {
        setText(messageText, text, custom, "message");
    }

    public void setCancelText(String text, boolean custom) {
        setText(cancelButton, text, custom, "cancel");
    }

    public void setConfirmText(String text, boolean custom) {
        setText(confirmButton, text, custom, "confirm");
    }

    // 空文字不占位；custom 表示文字来自接入方的 IDTUIListener
    private void setText(TextView view, String text, boolean custom, String field) {
        view.setText(text);
        // Buttons stay visible even with empty text; only the title and message collapse when
        // empty.
        if (view != cancelButton && view != confirmButton) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        // Only the name of the customized field is logged, not the text itself.
        if (custom) {
            RecordService.getInstance().recordEvent(2, "customAlertText", "field", field);
        }
    }
}
