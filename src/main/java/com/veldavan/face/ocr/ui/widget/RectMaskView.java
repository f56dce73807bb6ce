/*
 * Paints black over the whole view, leaving a rounded hole for the card frame. The frame is set in
 * pixels and its corner radius in dp. The setters do not call invalidate, so new values appear on
 * the next draw.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照遮罩：半透明黑底，中间留出透明的（圆角）取景框
 */
public class RectMaskView extends View {
    public float rectLeft;
    public float rectTop;
    public float rectWidth;
    public float rectHeight;
    public float roundCx;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public RectMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // EVEN_ODD fill leaves the inner rounded rect, which lies inside the full-view rect,
        // unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Without a positive frame size, the whole view is filled.
        if (rectWidth > 0 && rectHeight > 0) {
            // The radius is converted from dp: 8dp at density 3 gives a 24 px radius.
            float r = roundCx * getResources().getDisplayMetrics().density;
            path.addRoundRect(new RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight), r, r, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    public float getRectLeft() {
        return rectLeft;
    }

    public void setRectLeft(float rectLeft) {
        this.rectLeft = rectLeft;
    }

    public float getRectTop() {
        return rectTop;
    }

    public void setRectTop(float rectTop) {
        this.rectTop = rectTop;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
    }

    public float getRectHeigth() {
        return rectHeight;
    }

    public void setRectHeight(float rectHeight) {
        this.rectHeight = rectHeight;
    }

    // 圆角半径（dp）
    public void setRectRoundCx(float roundCx) {
        this.roundCx = roundCx;
    }
}
