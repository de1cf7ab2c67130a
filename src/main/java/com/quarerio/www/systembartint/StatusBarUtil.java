/*
 * Static helpers for the status bar, each working directly on the Activity's window or decor view.
 * They switch behaviour on Build.VERSION.SDK_INT and do nothing, or return false, on versions that
 * lack the feature.
 */
package com.quarerio.www.systembartint;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: 透明, 图标深浅, 颜色
 */
public class StatusBarUtil {

    /**
     * 内容根布局是否留出状态栏; 在 setContentView 之前调用时还没有根布局, 不做处理
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // android.R.id.content holds the layout passed to setContentView, so its first child is
        // the activity's own root view.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces every flag, so it also clears a LIGHT_STATUS_BAR set
            // earlier; call setStatusBarDarkTheme after this method. The two flags lay content out
            // beneath the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only while this flag is set and
            // FLAG_TRANSLUCENT_STATUS, cleared above, is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 only the translucent flag is available, so the bar gets the system's tint
            // instead of a chosen color. Below 4.4 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏图标深色(true)或浅色(false); 6.0 以下做不到, 返回 false
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other flags. For example, 0x500 (LAYOUT_FULLSCREEN |
        // LAYOUT_STABLE) with dark=true becomes 0x2500, and with dark=false it stays 0x500.
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Below 5.0 the call is silently skipped, and unlike setStatusBarDarkTheme there is no
        // return value to tell the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
