/*
 * Base activity that styles the status bar on creation and manages the camera permission.
 * checkAndRequestPermissions returns true when CAMERA is already held. Otherwise it issues a
 * request, and the answer arrives later through onRequestPermissionsResult. That method collects
 * the denials and passes them to onRequestPermissionsEnd for subclasses to override.
 */
package com.veldavan.face.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类：状态栏样式与相机权限申请
 */
public class FaceBaseActivity extends Activity {
    public static final int PERMISSION_REQUEST = 1001;
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Both flags are read once, in onCreate; changing them later does not restyle the window.
     */
    public boolean hasKeyboard = false;
    public boolean isActivityLight = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.fixStatusBar(getWindow(), ToygerConfig.getInstance().isEnableImmersive(), isActivityLight, hasKeyboard);
    }

    /**
     * 权限都已授予返回 true；否则申请，结果见 onRequestPermissionsEnd
     */
    public boolean checkAndRequestPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        requestPermissions(denied.toArray(new String[0]), PERMISSION_REQUEST);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass only.
        if (requestCode == PERMISSION_REQUEST) {
            List<String> denied = new ArrayList<>();
            // If the request was interrupted, the arrays come back empty. denied then stays empty,
            // just as when everything was granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            onRequestPermissionsEnd(denied);
        }
    }

    /**
     * 权限申请结束
     * @param deniedPermissions 未授予的权限，空表示全部授予
     */
    public void onRequestPermissionsEnd(List<String> deniedPermissions) {
        // The default only logs the denied list; any reaction belongs in a subclass.
        RecordService.getInstance().recordEvent(2, "permissionsEnd", "denied", deniedPermissions.toString());
    }
}
