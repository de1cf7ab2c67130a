/*
 * Shows a toast through the app's own Toast widget, skipping null or empty messages.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.text.TextUtils;

import com.quarerio.www.widget.Toast;

public class UIHelper {
    public UIHelper() {
    }

    /**
     * Duration used by the two-argument ToastMessage; the three-argument form takes the duration
     * from the caller.
     */
    static int time = 3000;

    /**
     * Toast通知
     */
    public static void ToastMessage(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, time).show();
    }

    public static void ToastMessage(Context context, String msg, int dur) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, dur).show();
    }


}
