/*
 * Walks the main OCR flow: front side, back side, hand-over to liveness and the final success
 * result. Checks the validation of the confirmed name and number, and the exit dialog, whose
 * cancel keeps the page and whose confirm ends with Z1008.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OcrFlowTest extends OcrTestBase {

    @Test
    public void frontBackAndHandOverEndWithSuccess() throws Exception {
        useStandInServer();
        OCRActivity activity = start();
        Button next = activity.findViewById(R.id.ocr_comm_next_button);

        // Identifying the front card fills in the name and number, and next moves on to the back
        // side. Next stays disabled until the back is identified.
        identify(activity, card("Name ZHANG SAN", "ID 11010519491231002X"), "photo");
        next.performClick();
        assertEquals(string(R.string.dtf_ocr_top_tips_back), text(activity.findViewById(R.id.view_photo), R.id.ocr_take_photo_top_tips));
        assertFalse(next.isEnabled());

        identify(activity, card("PEOPLES REPUBLIC OF CHINA", "IDENTITY CARD"), "photo");
        assertTrue(next.isEnabled());
        Thread.sleep(1100); // 底部按钮的防连点间隔
        next.performClick();
        // The liveness guide and loading text show first; the result is delivered only after two
        // seconds of main-looper time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_liveness_guide).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ocr_guide).getVisibility());
        OcrLoadingOverlay loading = activity.findViewById(R.id.view_loading);
        assertEquals(string(R.string.dtf_ocr_face_guid_loading), loading.loadingText.getText().toString());
        assertTrue(resultCodes.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(OCRConst.RECOGNIZED_SUCCESS, resultCodes.get(0));
        // The success result carries the name and number read from the front card, not from the
        // back.
        assertEquals("ZHANG SAN", resultInfo.certName);
        assertEquals("11010519491231002X", resultInfo.certNo);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedDetailsAreValidated() {
        OCRActivity activity = start();
        OCRContentFragment page = (OCRContentFragment) activity.ocrContentFragment;
        // Each row holds a name, a number and the toast expected from onClickNext; null means no
        // toast. The cases are: empty name, a name containing a digit, empty number, a malformed
        // number, and a Chinese name that passes.
        String[][] cases = {
                {"", "11010519491231002X", string(R.string.dtf_ocr_empty_cert_name)},
                {"ZHANG 3", "11010519491231002X", string(R.string.dtf_ocr_invalid_cert_name)},
                {"ZHANG SAN", "", string(R.string.dtf_ocr_empty_cert_no)},
                {"ZHANG SAN", "1101051949123100XX", string(R.string.dtf_ocr_invalid_cert_no)},
                {"张三", "11010519491231002X", null},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            ((EditText) activity.findViewById(R.id.ocr_identity_info_name)).setText(c[0]);
            ((EditText) activity.findViewById(R.id.ocr_identity_info_idcard)).setText(c[1]);
            page.onClickNext();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After the loop, ocrInfo holds the values of the last, passing row.
        assertEquals("张三", activity.ocrPresenter.ocrInfo.certName);
        assertEquals("11010519491231002X", activity.ocrPresenter.ocrInfo.certNo);
    }

    @Test
    public void exitDialogCancelsThenQuits() {
        OCRActivity activity = start();
        CommAlertOverlay dialog = activity.findViewById(R.id.common_overlay);

        // Back opens the exit dialog instead of finishing; its cancel hides the dialog and the
        // activity keeps running.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(string(R.string.dtf_ocr_exit_title), dialog.titleText.getText().toString());
        assertEquals(app.getColor(R.color.dtf_dialog_cancel_color), dialog.cancelButton.getCurrentTextColor());
        dialog.cancelButton.performClick();
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        assertFalse(activity.isFinishing());

        // The back button opens the same dialog; confirming it reports Z1008 and finishes the
        // activity.
        activity.findViewById(R.id.ocr_comm_back_button).performClick();
        dialog.confirmButton.performClick();
        assertEquals("Z1008", resultCodes.get(0));
        assertTrue(activity.isFinishing());
    }
}
