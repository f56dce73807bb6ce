package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;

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
        setClickable(true);
        setBackgroundColor(0x99000000);
        int pad = DisplayUtil.dip2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        DisplayUtil.setViewDrawableStyle(box, Color.WHITE, new float[]{pad / 2f, pad / 2f, pad / 2f, pad / 2f});
        LayoutParams boxParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        boxParams.leftMargin = boxParams.rightMargin = 2 * pad;
        addView(box, boxParams);

        titleText = newText(context, box, 18);
        messageText = newText(context, box, 14);
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        cancelButton = newText(context, buttons, 16);
        confirmButton = newText(context, buttons, 16);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private static TextView newText(Context context, LinearLayout parent, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, sp, 0, sp);
        // 竖排时占满宽度，横排（按钮）时平分
        boolean vertical = parent.getOrientation() == LinearLayout.VERTICAL;
        parent.addView(view, new LinearLayout.LayoutParams(vertical ? LinearLayout.LayoutParams.MATCH_PARENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT, vertical ? 0 : 1));
        return view;
    }

    /**
     * @param twoButtons true 显示取消与确定，false 只有确定
     */
    public void setButtonType(boolean twoButtons) {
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
        if (view != cancelButton && view != confirmButton) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        if (custom) {
            RecordService.getInstance().recordEvent(2, "customAlertText", "field", field);
        }
    }
}
