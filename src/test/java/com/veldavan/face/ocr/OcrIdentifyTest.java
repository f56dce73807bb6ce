/*
 * Runs OCRActivity through recognition and checks what the page and the result callback show
 * afterwards. Each test sets OcrApi.serverUrl to either the local Python server from
 * useStandInServer or a port with no listener. It then opens the page with start() and feeds it
 * bitmaps through identify(), which waits for the loading view to hide. The retry test expects
 * failures to add up across identify calls on one activity, with the third failure ending the
 * flow.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veldavan.face.network.OcrApi;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import org.junit.Test;

import java.net.ServerSocket;

public class OcrIdentifyTest extends OcrTestBase {

    @Test
    public void frontCardShowsNameAndNumber() throws Exception {
        useStandInServer();
        OCRActivity activity = start();
        // 证件放在深色桌面上拍的照片：卡片视图只显示证件
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(0xFF303030);
        canvas.drawBitmap(card("Name ZHANG SAN", "ID 11010519491231002X"), 170, 180, null);
        identify(activity, photo, "photo");

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ocr_take_photo_img_content)).getDrawable()).getBitmap();
        // Expects the shown bitmap to be the card region alone; the 3 px delta lets the crop edges
        // shift slightly.
        assertEquals(860, shown.getWidth(), 3);
        assertEquals(540, shown.getHeight(), 3);

        assertEquals("ZHANG SAN", text(activity.findViewById(R.id.view_ocr_info), R.id.ocr_identity_info_name));
        assertEquals("11010519491231002X", text(activity.findViewById(R.id.view_ocr_info), R.id.ocr_identity_info_idcard));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_ocr_info).getVisibility());
        Button next = activity.findViewById(R.id.ocr_comm_next_button);
        // The confirm-info text and an enabled button mark a successful front side, unlike the
        // disabled next-step button shown at start.
        assertEquals(string(R.string.dtf_action_id_info_sure), next.getText().toString());
        assertTrue(next.isEnabled());
    }

    @Test
    public void failedRecognitionOffersRetryThenGivesUp() throws Exception {
        useStandInServer();
        OCRActivity activity = start();
        View overlay = activity.findViewById(R.id.view_require_overlay);

        // A card with no lines is blank white and is expected to fail. The source decides the
        // retry wording: "camera" asks for a retake and "photo" asks for a re-upload.
        identify(activity, card(), "camera");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(string(R.string.dtf_ocr_idcard_re_take_photo), text(overlay, R.id.ocr_identity_error_retry));

        identify(activity, card(), "photo");
        assertEquals(string(R.string.dtf_ocr_idcard_re_upload), text(overlay, R.id.ocr_identity_error_retry));

        identify(activity, card(), "photo");
        CommAlertOverlay dialog = activity.findViewById(R.id.common_overlay);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(string(R.string.dtf_ocr_fail_too_many_title), dialog.titleText.getText().toString());
        // Confirming reports Z6001 as the first result and finishes the activity.
        dialog.confirmButton.performClick();
        assertEquals("Z6001", resultCodes.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        pointAtClosedPort();
        OCRActivity activity = start();
        identify(activity, card("Name ZHANG SAN"), "photo");

        CommAlertOverlay dialog = activity.findViewById(R.id.common_overlay);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(string(R.string.dtf_ocr_network_err_title), dialog.titleText.getText().toString());
        assertEquals(app.getColor(R.color.dtf_dialog_confirm_color), dialog.confirmButton.getCurrentTextColor());
        dialog.confirmButton.performClick();
        assertEquals("Z1042", resultCodes.get(0));
    }

    /**
     * Port 0 lets the system pick a free port. The socket closes when the try block ends, so
     * nothing listens there when the request is made.
     */
    private static void pointAtClosedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            OcrApi.serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/ocr";
        }
    }
}
