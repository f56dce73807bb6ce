/*
 * Static helpers for screen and view layout: dp-to-pixel conversion, rounded solid backgrounds,
 * immersive status-bar setup, left/right placement, and screen size queries. The methods share no
 * state. The exception is getScreenDp, which falls back to the context held in ToygerConfig when
 * given no configuration.
 */
package com.veldavan.face.camera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.veldavan.face.ToygerConfig;

public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 纯色圆角背景
     * @param radii 左上、右上、右下、左下的圆角半径
     */
    public static void setViewDrawableStyle(View view, int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // GradientDrawable takes an x and a y radius per corner, eight values in all. i/2
        // duplicates each given radius, so {4, 8, 8, 4} becomes {4, 4, 8, 8, 8, 8, 4, 4}. radii
        // must therefore hold at least four entries.
        float[] corners = new float[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = radii[i / 2];
        }
        drawable.setCornerRadii(corners);
        view.setBackground(drawable);
    }

    /**
     * 沉浸式状态栏：透明状态栏，浅色页面用深色图标；有输入框时窗口随键盘调整
     */
    public static void fixStatusBar(Window window, boolean immersive, boolean isActivityLight, boolean hasKeyboard) {
        // With immersive mode off, the window keeps its default bars and soft-input mode.
        if (window == null || !immersive) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar. It is left out when
        // hasKeyboard is set, pairing with the ADJUST_RESIZE mode chosen below.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!hasKeyboard) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (isActivityLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setSoftInputMode(hasKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 把按钮及其图标放到父容器的左侧或右侧
     */
    public static void setViewLeft(boolean left, View... views) {
        for (View view : views) {
            // Null entries are skipped silently, as are views whose layout params are not
            // FrameLayout params.
            if (view != null && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;
                view.setLayoutParams(params);
            }
        }
    }

    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeightPx(Context context) {
        Resources res = context.getResources();
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // it is absent, and the height is then reported as 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 屏幕尺寸（dp），config 为空时取当前配置
     */
    public static Point getScreenDp(Configuration config) {
        if (config == null) {
            // Requires a context to be set in ToygerConfig; otherwise this dereferences null.
            config = ToygerConfig.getInstance().getContext().getResources().getConfiguration();
        }
        // The values are in dp, not pixels, and swap with orientation.
        return new Point(config.screenWidthDp, config.screenHeightDp);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
