/*
 * Wraps the Android log under one fixed tag. i, v, e, w and d concatenate their arguments and log
 * only when Global.isDebug is set. eLong logs regardless of that flag and splits long text into
 * chunks.
 */
package com.quarerio.www.utils;

import android.util.Log;

import com.quarerio.www.constants.Global;

public class ILog {
    private final static String TAG = "====LY_NATIVE====";

    public static void i(Object... object) {
        if (Global.isDebug) {
            Log.i(TAG, objects2String(object));
        }
    }

    public static void v(Object... object) {
        if (Global.isDebug) {
            Log.v(TAG, objects2String(object));
        }
    }

    public static void e(Object... object) {
        if (Global.isDebug) {
            Log.e(TAG, objects2String(object));
        }
    }

    public static void eLong(String content) {
        // The text is logged in 1984-character chunks. For example, 5000 characters print as 1984,
        // 1984 and then the remaining 1032.
        while (content.length() > 1984) {
            String logContent = content.substring(0, 1984);
            content = content.substring(1984);
            // 打印分段后的日志
            Log.e(TAG, logContent);
        }
        // 继续打印最后剩下的部分
        Log.e(TAG, content);
    }

    public static void w(Object... object) {
        if (Global.isDebug) {
            Log.w(TAG, objects2String(object));
        }
    }

    public static void d(Object... object) {
        if (Global.isDebug) {
            Log.d(TAG, objects2String(object));
        }
    }

    private static String objects2String(Object... objects) {
        StringBuilder stringBuilder = new StringBuilder();
        // Arguments are appended with no separator, and a null argument appears as "null".
        for (int i = 0; i < objects.length; i++) {
            stringBuilder.append(objects[i]);
        }
        return stringBuilder.toString();
    }
}
