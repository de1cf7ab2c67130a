/*
 * Converts between dp, sp and px, reads a dimension resource as a plain number and returns the
 * screen size in pixels. The conversions read the public static densiny and scaledDensity fields,
 * which this class never assigns, so they must be set before any conversion; while they are zero,
 * dpToPx and spToPx return 0.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {
    public static TypedValue mTmpValue = new TypedValue();

    public static float densiny;
    public static float scaledDensity;
    public static int densinyDpi;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * Adding 0.5 before the int cast rounds non-negative values to nearest; for example 10 dp at
     * density 2.75 is 27.5 + 0.5, giving 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * densiny + 0.5F);
    }

    public static int pxToDp(int px) {
        return (int) (px / densiny + 0.5F);
    }

    public static int pxToSp(float px) {
        return (int) (px / scaledDensity + 0.5F);
    }

    public static int spToPx(float sp) {
        return (int) (sp * scaledDensity + 0.5F);
    }

    /**
     * Goes through pixels, so the value is rounded twice.
     */
    public static int dpToSp(int dp) {
        return pxToSp(dpToPx(dp));
    }

    public static int getXmlDef(Context context, int id) {
        // Locks the shared TypedValue so concurrent calls cannot overwrite each other's value
        // before it is read.
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            // complexToFloat returns the number in the resource's own unit without converting to
            // pixels, so a 16dp dimension gives 16.
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * 获取当前手机的屏幕尺寸
     *
     * @param ctx
     * @return int[0] = widthPixes
     * int[1] = heightPixes
     */
    public static int[] getScreen(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screen[] = new int[2];
        screen[0] = displayMetrics.widthPixels;
        screen[1] = displayMetrics.heightPixels;
        return screen;
    }

}
