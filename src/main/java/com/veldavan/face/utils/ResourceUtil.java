/*
 * Looks up app resources by name, and turns configured color strings into color ints. Either step
 * records an event on failure instead of throwing. Name lookup uses the context held by the shared
 * ToygerConfig, so it only finds anything once that context is set.
 */
package com.veldavan.face.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.log.RecordService;

public class ResourceUtil {
    // 按名字查找的资源类型：颜色与图片
    public static final String[] TYPES = {"color", "mipmap", "drawable"};

    /**
     * 按名字查找资源 id，找不到返回 -1
     */
    public static int getResourceID(String name) {
        Context context = ToygerConfig.getInstance().getContext();
        if (context != null && !TextUtils.isEmpty(name)) {
            // Types are tried in array order, so a name that exists both as a color and as a
            // drawable yields the color id.
            for (String type : TYPES) {
                int id = context.getResources().getIdentifier(name, type, context.getPackageName());
                // getIdentifier returns 0 when nothing matches, and that case ends as -1 below.
                if (id != 0) {
                    return id;
                }
            }
        }
        return -1;
    }

    /**
     * 解析配置的颜色（如 #FF0000），为空或非法时取默认颜色资源
     */
    public static int getIntColor(Context context, String color, int defaultColorID) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(3, "invalidColor", "color", color);
            }
        }
        // Reached both for an empty string and for a string Color.parseColor rejects.
        try {
            return context.getResources().getColor(defaultColorID, null);
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(3, "invalidColorRes", "id", String.valueOf(defaultColorID));
            // 0 is returned when neither the string nor the default resource gives a color; as a
            // color int that is fully transparent.
            return 0;
        }
    }
}
