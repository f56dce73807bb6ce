/*
 * Holds process-wide settings in one lazily created singleton: the application context, the
 * integrator's language, flow code, immersive status-bar switch and client config. Other classes
 * read it through getInstance. DTFOcrFacade.startOcr sets the context. Context-based queries such
 * as isLand, and DisplayUtil.getScreenDp called with null, depend on that having happened.
 */
package com.veldavan.face;

import android.content.Context;
import android.content.res.Configuration;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.ocr.verify.DTFOcrFacade;

/**
 * 全局配置，接入方的设置都在这里
 */
public class ToygerConfig {
    public static ToygerConfig instance;

    public Context context;
    // 接入方设置的语言，如 zh-CN、en
    public String customerLan;
    public String flowCode;
    // 沉浸式状态栏
    public boolean enableImmersive = true;
    public AndroidClientConfig androidClientConfig;

    /**
     * Synchronized so that two threads racing on the first call cannot each build an instance.
     */
    public static synchronized ToygerConfig getInstance() {
        if (instance == null) {
            instance = new ToygerConfig();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getCustomerLan() {
        return customerLan;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public boolean isEnableImmersive() {
        return enableImmersive;
    }

    public IDTUIListener getUiCustomListener() {
        // UI customization comes from the listener given to DTFOcrFacade.startOcr. This is null
        // before any start, or when that listener supplies none.
        return DTFOcrFacade.ocrListener != null ? DTFOcrFacade.ocrListener.getUiCustomListener() : null;
    }

    public boolean isLand() {
        // Reports false while no context is set, rather than failing.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        return androidClientConfig;
    }
}
