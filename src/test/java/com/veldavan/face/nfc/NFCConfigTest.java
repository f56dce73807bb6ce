/*
 * Checks how the NFC page settings are read from the JSON in CustomConfigUtil.nfcConfig. A valid
 * colour is used as given, and an invalid one falls back to the colour resource passed in. A
 * base64 icon is decoded, missing icons fall back to bundled images, and the loading icon stays
 * null. The parsed config is cached until release() is called.
 */
package com.veldavan.face.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.nfc.ui.NFCConfig;
import com.veldavan.face.nfc.ui.NFCCustomConfigUtil;
import com.veldavan.face.ocr.OcrTestBase;
import com.veldavan.face.utils.CustomConfigUtil;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class NFCConfigTest extends OcrTestBase {

    @Test
    public void nfcConfigIsReadWithDefaults() {
        // The shared context is set before any config is read, so resource colours and images can
        // be resolved.
        ToygerConfig.getInstance().context = app;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30-pixel width makes the decoded icon easy to recognise below.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject json = new JSONObject();
        json.put("configTitleColor", "#123456");
        // An unparseable colour string; the getter should return the default resource colour
        // instead.
        json.put("birthdayColor", "not a colour");
        json.put("readDialogSuccessIconBase64", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        CustomConfigUtil.nfcConfig = json;
        // Drops any cached config, so the next read parses this JSON.
        NFCCustomConfigUtil.getInstance().release();

        NFCConfig config = NFCCustomConfigUtil.getNFCConfig();
        assertEquals(Color.parseColor("#123456"), config.getConfigTitleColor(app, R.color.dtf_dialog_title_color));
        // The bad birthday colour yields the resource colour given as the default.
        assertEquals(app.getColor(R.color.dtf_dialog_title_color), config.getBirthdayColor(app, R.color.dtf_dialog_title_color));
        assertEquals(30, ((BitmapDrawable) NFCCustomConfigUtil.getReadDialogSuccessIconBitmap()).getBitmap().getWidth());
        // No error icon was configured, so the bundled image is expected.
        assertEquals(R.mipmap.dtf_read_error, shadowOf(NFCCustomConfigUtil.getReadDialogErrIconBitmap()).getCreatedFromResId());
        assertEquals(R.mipmap.dtf_face_black_close, shadowOf(NFCCustomConfigUtil.getReadExitIconBitmap()).getCreatedFromResId());
        // The loading icon has no bundled default, so it comes back null.
        assertNull(NFCCustomConfigUtil.getLoadingIconBitmap());

        JSONObject changed = new JSONObject();
        changed.put("configTitleColor", "#654321");
        CustomConfigUtil.nfcConfig = changed;
        // Swapping the JSON has no effect yet: the cached config still returns the first colour.
        assertEquals(Color.parseColor("#123456"), NFCCustomConfigUtil.getNFCConfig().getConfigTitleColor(app, R.color.dtf_dialog_title_color));
        NFCCustomConfigUtil.getInstance().release();
        // After release() the new JSON is read, so the changed colour shows.
        assertEquals(Color.parseColor("#654321"), NFCCustomConfigUtil.getNFCConfig().getConfigTitleColor(app, R.color.dtf_dialog_title_color));
    }
}
