/*
 * Opens the OCR page the way an integrating app would, with no server set, and checks the
 * untouched front-side step. It covers the front stage label highlighted against the back label,
 * the front tips and requirements link, a hidden info block and a disabled next button.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldavan.face.ocr.ui.OCRActivity;

import org.junit.Test;

public class OcrStartTest extends OcrTestBase {

    @Test
    public void facadeOpensTheFrontPage() {
        OCRActivity activity = start();
        View page = activity.findViewById(R.id.ocr_container);

        // initCount counts the base class's init() callback; the facade is expected to call it
        // exactly once while starting.
        assertEquals(1, initCount);
        // 步骤引导：正面选中
        assertEquals(string(R.string.dtf_ocr_bottom_tips_front_simple), text(page, R.id.txt_stage_idcard_front));
        assertEquals(app.getColor(R.color.dtf_ocr_black_text), ((TextView) page.findViewById(R.id.txt_stage_idcard_front)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.dtf_ocr_gray_text), ((TextView) page.findViewById(R.id.txt_stage_idcard_back)).getCurrentTextColor());
        // 证件占位与正面提示、拍摄要求入口
        assertEquals(string(R.string.dtf_ocr_top_tips_front), text(page, R.id.ocr_take_photo_top_tips));
        assertEquals(string(R.string.dtf_ocr_bottom_tips_front), text(page, R.id.ocr_take_photo_bottom_tips));
        assertEquals(string(R.string.dtf_ocr_take_requirements), text(page, R.id.ocr_take_photo_require_button));
        // 信息块隐藏，下一步按钮不可点
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_ocr_info).getVisibility());
        Button next = page.findViewById(R.id.ocr_comm_next_button);
        assertEquals(string(R.string.dtf_ocr_next_step), next.getText().toString());
        assertFalse(next.isEnabled());
        // 标题栏关闭按钮
        assertEquals(View.VISIBLE, page.findViewById(R.id.ocr_comm_back_button).getVisibility());
    }
}
