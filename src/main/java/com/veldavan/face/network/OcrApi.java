/*
 * Sends a card photo to the OCR service and returns the parsed result on the main thread. identify
 * compresses and base64-encodes the bitmap on the calling thread. A new worker thread then calls
 * post, parses the JSON reply and hands the outcome to mainHandler. serverUrl must be set before
 * the first request. Success is decided only by retCode matching OCRConst.RECOGNIZED_SUCCESS;
 * every other outcome, including local failures, reaches onError.
 */
package com.veldavan.face.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 证件识别接口：照片（JPEG，base64）与证件面发给 OCR 服务，读回 OCRInfo 与结果码。
 * 请求：POST {"side":"front|back","image":"..."}；应答：{"retCode":"1000","retMsg":"...","ocrInfo":{...}}
 */
public class OcrApi {
    // OCR 服务地址，由接入方设置
    public static String serverUrl;

    // onError 的 subCode：服务返回识别失败，或服务不可达
    public static final String ERROR_SERVER = "server";
    public static final String ERROR_NETWORK = "network";

    /**
     * Bound to the main looper, so callbacks can touch views no matter which thread ran the
     * request.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在后台线程请求，结果回到主线程：识别成功 onSuccess，否则 onError(结果码, 说明, subCode)
     */
    public static void identify(Bitmap bitmap, String side, final APICallback<OCRInfo> callback) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encoding happens before the worker starts, so the worker never reads the bitmap; only
        // the JSON request crosses threads.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final JSONObject request = new JSONObject();
        request.put("side", side);
        // NO_WRAP keeps the base64 free of line breaks inside the JSON string.
        request.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code;
                String msg;
                // Stays ERROR_SERVER when the service answered. It switches to ERROR_NETWORK only
                // when the request or parsing throws.
                String subCode = ERROR_SERVER;
                OCRInfo info = null;
                try {
                    // Connection failures, non-200 statuses and unparsable replies all throw here
                    // and land in the catch.
                    JSONObject response = JSON.parseObject(post(request.toJSONString()));
                    code = response.getString("retCode");
                    msg = response.getString("retMsg");
                    // ocrInfo may be absent, leaving info null; onSuccess can then receive null.
                    JSONObject ocrInfo = response.getJSONObject("ocrInfo");
                    if (ocrInfo != null) {
                        info = ocrInfo.toJavaObject(OCRInfo.class);
                    }
                } catch (Throwable e) {
                    // -1 marks a local failure, and the message carries the exception text.
                    code = "-1";
                    msg = e.toString();
                    subCode = ERROR_NETWORK;
                }
                final String finalCode = code;
                final String finalMsg = msg;
                final String finalSubCode = subCode;
                final OCRInfo finalInfo = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing constant-first tolerates a missing retCode. A null code goes
                        // to onError rather than throwing.
                        if (OCRConst.RECOGNIZED_SUCCESS.equals(finalCode)) {
                            callback.onSuccess(finalInfo);
                        } else {
                            callback.onError(finalCode, finalMsg, finalSubCode);
                        }
                    }
                });
            }
        }).start();
    }

    public static String post(String body) throws Exception {
        // A null or malformed serverUrl throws here, and identify reports that as a network error.
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            // Allows 10 s to connect and 30 s to read the reply.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Non-200 statuses throw before any body is read, so an error body is never parsed.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the reply in 8 KB chunks until read signals end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                return new String(data.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether writing, the status check or reading throws.
            conn.disconnect();
        }
    }
}
