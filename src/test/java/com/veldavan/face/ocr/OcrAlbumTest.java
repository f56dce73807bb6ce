/*
 * Covers the choose-from-album path that the ocrSourceAlbum flag turns on. Tapping the card opens
 * a chooser; picking a photo sends ACTION_PICK and feeds back a file URI. The identified bitmap is
 * the whole photo, not a crop. The chooser closes on back or cancel without showing the exit
 * dialog. The requirements picture follows the customer language over the system locale.
 */
package com.veldavan.face.ocr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.OCRActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class OcrAlbumTest extends OcrTestBase {

    /**
     * Replaces the client config with album enabled, then taps the card image, so the returned
     * activity already shows the source chooser.
     */
    private OCRActivity startWithAlbum() {
        AndroidClientConfig config = new AndroidClientConfig();
        config.ocrSourceAlbum = true;
        ToygerConfig.getInstance().androidClientConfig = config;
        OCRActivity activity = start();
        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        return activity;
    }

    @Test
    public void pickedPhotoIsIdentifiedWhole() throws Exception {
        OCRActivity activity = startWithAlbum();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_photo_source_choose).getVisibility());
        activity.findViewById(R.id.txt_choose_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A uniform 300x200 image, so matching size and centre colour show it came through
        // uncropped.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(10, 120, 200));
        File file = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file as if the gallery returned it with RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

        Bitmap identified = ((OCRContentFragment) activity.ocrContentFragment).bitmapCrop;
        // Same 300x200 as the saved file: an album photo is identified whole, not cut to a frame.
        assertEquals(300, identified.getWidth());
        assertEquals(200, identified.getHeight());
        assertEquals(Color.rgb(10, 120, 200), identified.getPixel(150, 100));
    }

    @Test
    public void chooserHidesOnBackAndCancel() {
        OCRActivity activity = startWithAlbum();
        View chooser = activity.findViewById(R.id.view_photo_source_choose);
        // Back only closes the chooser; the exit dialog in common_overlay stays hidden.
        activity.onBackPressed();
        assertEquals(View.GONE, chooser.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.common_overlay).getVisibility());

        ((OCRContentFragment) activity.ocrContentFragment).imageClickTime = -1;
        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        assertEquals(View.VISIBLE, chooser.getVisibility());
        activity.findViewById(R.id.txt_cancel).performClick();
        assertEquals(View.GONE, chooser.getVisibility());
    }

    @Test
    public void requirementsPictureFollowsLanguage() {
        // The default locale is saved and restored in finally, so other tests keep the system
        // setting.
        Locale system = Locale.getDefault();
        try {
            Locale.setDefault(Locale.CHINA);
            assertEquals(R.mipmap.dtf_ocr_take_photo_require, requirementsPicture());
            // Customer language "en" wins over the Chinese system locale and switches to the
            // English image.
            ToygerConfig.getInstance().customerLan = "en";
            assertEquals(R.mipmap.dtf_ocr_take_photo_require_en, requirementsPicture());
        } finally {
            Locale.setDefault(system);
        }
    }

    /**
     * Starts a fresh activity on each call, so the language in effect at start decides the image.
     * Opens and closes the requirements overlay, checks its title, and returns the resource id of
     * its picture.
     */
    private int requirementsPicture() {
        OCRActivity activity = start();
        activity.findViewById(R.id.ocr_take_photo_require_button).performClick();
        View overlay = activity.findViewById(R.id.view_require_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(string(R.string.dtf_ocr_take_requirements), text(overlay, R.id.dtf_ocr_identity_error_title));
        ImageView picture = overlay.findViewById(R.id.img_ocr_identity_take_photo_require);
        int resId = shadowOf(picture.getDrawable()).getCreatedFromResId();
        overlay.findViewById(R.id.ocr_identity_error_page_close).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        return resId;
    }
}
