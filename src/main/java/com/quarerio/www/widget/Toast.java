package com.quarerio.www.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 自定义时长的Toast，duration 单位为毫秒
 */
public class Toast {
    private android.widget.Toast toast;
    private int duration;

    private Toast(Context context, CharSequence text, int duration) {
        this.duration = duration;
        toast = android.widget.Toast.makeText(context, text,
                duration > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public void show() {
        toast.show();
        // 到时间后取消
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }
}
