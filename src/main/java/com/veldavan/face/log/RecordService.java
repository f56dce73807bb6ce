/*
 * Writes tracking events and exceptions to logcat under the RecordService tag, through a lazily
 * created singleton. recordEvent flattens key/value varargs into one line. recordException routes
 * through it at level 4, so stack traces log as warnings.
 */
package com.veldavan.face.log;

import android.util.Log;

/**
 * 埋点记录：事件与异常写入日志
 */
public class RecordService {
    public static final String TAG = "RecordService";
    public static RecordService instance;

    public static synchronized RecordService getInstance() {
        if (instance == null) {
            instance = new RecordService();
        }
        return instance;
    }

    /**
     * @param level 级别，数字越大越重要
     * @param event 事件名
     * @param params 键值对：key1, value1, key2, value2...
     */
    public void recordEvent(int level, String event, String... params) {
        StringBuilder sb = new StringBuilder(event);
        // Arguments are read two at a time, and an odd trailing key without a value is dropped.
        // For example, ("a", "1", "b") logs "event a=1".
        for (int i = 0; i + 1 < params.length; i += 2) {
            sb.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        // Levels 4 and above log at WARN; lower levels log at INFO.
        Log.println(level >= 4 ? Log.WARN : Log.INFO, TAG, sb.toString());
    }

    public void recordException(Throwable throwable) {
        recordEvent(4, "exception", "msg", getStackTraceString(throwable));
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
