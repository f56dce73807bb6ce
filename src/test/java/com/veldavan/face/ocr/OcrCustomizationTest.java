/*
 * Checks that customer settings reach the OCR pages. The JSON in CustomConfigUtil.docConfig, the
 * static bottom colour, the multi-language texts and the IDTUIListener all show on the page.
 * Invalid values fall back to defaults. Customer fragment classes are created and told when
 * verification begins, and an incompatible fragment class ends the flow with a result code.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ui.UICustomParams;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.MultiLangUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class OcrCustomizationTest extends OcrTestBase {

    /**
     * Returns a base64 PNG of the given size, so the decoded width shows which image was used.
     */
    private static String png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void configAndUiListenerShowOnThePage() {
        JSONObject config = new JSONObject();
        config.put("infoPageBgColor", "#FF0000");
        config.put("stageSelectedTxtColor", "#00FF00");
        config.put("frontDefaultImgBase64", png(40, 25));
        CustomConfigUtil.docConfig = config;
        // A static field, so it also affects later tests in the same process unless reset.
        UICustomParams.OCR_BOTTOM_COLOR = "#0000FF";
        MultiLangUtils.docTexts.put("frontInfoTips", "Front, please");
        // Close button on the right with a custom icon; custom title and OK text. The null message
        // and cancel keep the defaults, as the cancel assertion below shows.
        uiListener = new IDTUIListener() {
            public boolean onIsPageScanCloseImageLeft() { return false; }
            public int onPageScanCloseImage() { return R.mipmap.dtf_left_arrow; }
            public String onAlertTitle(String title) { return "Leave now?"; }
            public String onAlertMessage(String message) { return null; }
            public String onAlertCancelButton(String cancel) { return null; }
            public String onAlertOKButton(String ok) { return "Leave"; }
        };
        OCRActivity activity = start();

        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.ocr_container).getBackground()).getColor());
        assertEquals(Color.GREEN, ((TextView) activity.findViewById(R.id.txt_stage_idcard_front)).getCurrentTextColor());
        assertEquals("Front, please", text(activity.findViewById(R.id.view_photo), R.id.ocr_take_photo_top_tips));
        ImageView card = activity.findViewById(R.id.ocr_take_photo_img_content);
        assertEquals(40, ((BitmapDrawable) card.getDrawable()).getBitmap().getWidth());
        View next = activity.findViewById(R.id.ocr_comm_next_button);
        // The next button starts with the grey line colour, while the custom blue is held in
        // nextBgColor for later use.
        assertEquals(app.getColor(R.color.dtf_ocr_gray_line), ((ColorDrawable) next.getBackground()).getColor());
        assertEquals(Color.BLUE, ((OCRBottomBtnView) activity.findViewById(R.id.view_ocr_bottom)).nextBgColor);

        View back = activity.findViewById(R.id.ocr_comm_back_button);
        // onIsPageScanCloseImageLeft returned false, so the back button sits at the right.
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) back.getLayoutParams()).gravity);
        ImageView backIcon = activity.findViewById(R.id.ocr_comm_back_icon);
        assertEquals(R.mipmap.dtf_left_arrow, shadowOf(backIcon.getDrawable()).getCreatedFromResId());
        back.performClick();
        CommAlertOverlay dialog = activity.findViewById(R.id.common_overlay);
        assertEquals("Leave now?", dialog.titleText.getText().toString());
        assertEquals("Leave", dialog.confirmButton.getText().toString());
        assertEquals(string(R.string.dtf_ocr_exit_cancel), dialog.cancelButton.getText().toString());
    }

    @Test
    public void badSettingsFallBackToDefaults() {
        JSONObject config = new JSONObject();
        // An invalid colour, text that is not an image, and an alpha above 1; each should give way
        // to its default.
        config.put("infoPageBgColor", "#GGG");
        config.put("frontDefaultImgBase64", "not an image!");
        config.put("takePhotoCoverAlpha", "1.5");
        CustomConfigUtil.docConfig = config;
        // String is not a fragment type, yet the page still falls back to OCRContentFragment, as
        // the first assertion shows.
        OCRCustomConfigUtil.getInstance().setOcrContentFragment((Class) String.class);
        OCRActivity activity = start();

        assertTrue(activity.ocrContentFragment instanceof OCRContentFragment);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.ocr_container).getBackground()).getColor());
        ImageView card = activity.findViewById(R.id.ocr_take_photo_img_content);
        assertEquals(R.mipmap.dtf_ocr_idcard_front_default, shadowOf(card.getDrawable()).getCreatedFromResId());
        // An alpha of 1.5 is out of range, so the default 0.8 is returned.
        assertEquals(0.8d, OCRCustomConfigUtil.getDocConfig().getTakePhotoCoverAlpha(), 0);
    }

    /**
     * Counts onVerifyBegin calls, so the test can check that the page is told exactly once.
     */
    public static class OwnContentFragment extends OCRContentFragment {
        public int begun = 0;

        @Override
        public void onVerifyBegin() {
            begun++;
        }
    }

    public static class OwnTakePhotoFragment extends OCRTakePhotoFragment {
        public int begun = 0;

        @Override
        public void onVerifyBegin() {
            begun++;
        }
    }

    @Test
    public void ownFragmentsAreToldWhenVerifyBegins() {
        OCRCustomConfigUtil.getInstance().setOcrContentFragment(OwnContentFragment.class);
        OCRCustomConfigUtil.getInstance().setOcrTakePhotoFragment(OwnTakePhotoFragment.class);
        // Granting permission lets the tap open the custom take-photo fragment.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OCRActivity activity = start();
        OwnContentFragment page = (OwnContentFragment) activity.ocrContentFragment;
        assertEquals(1, page.begun);

        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        idle();
        assertEquals(1, ((OwnTakePhotoFragment) page.ocrTakePhotoFragment).begun);
    }

    @Test
    public void fragmentOfAnotherTypeEndsWithZ7001() {
        OCRCustomConfigUtil.getInstance().setOcrContentFragment(Fragment.class);
        OCRActivity activity = start();
        assertEquals("Z7001", resultCodes.get(0));
        assertTrue(activity.isFinishing());
    }
}
