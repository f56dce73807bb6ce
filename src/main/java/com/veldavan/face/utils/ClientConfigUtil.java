/*
 * Reads switches from the client config in ToygerConfig, treating a missing config or device list
 * as off.
 */
package com.veldavan.face.utils;

import android.os.Build;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;

public class ClientConfigUtil {
    public static boolean isOCRSourceAlbumEnable() {
        AndroidClientConfig config = ToygerConfig.getInstance().getAndroidClientConfig();
        return config != null && config.ocrSourceAlbum;
    }

    // 当前机型是否在不拍照采集 EXIF 的名单内
    public static boolean isNativePhotinusExDevice() {
        AndroidClientConfig config = ToygerConfig.getInstance().getAndroidClientConfig();
        // Compares Build.MODEL against the list with exact, case-sensitive string equality.
        return config != null && config.photinusExDevices != null && config.photinusExDevices.contains(Build.MODEL);
    }
}
