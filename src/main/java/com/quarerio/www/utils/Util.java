/*
 * Static helpers for the app: JSON request bodies, activity launches, one shared preferences file,
 * decimal formatting, text checks, network state and the notification channel.
 */
package com.quarerio.www.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.regex.Pattern;

public class Util {

    /**
     * POST 请求体: 参数组成的 JSON 文本
     */
    public static String assemblyPost(Map<String, Object> map) {
        // Every map entry becomes a JSON field. Example: {terminalType=1} becomes
        // {"terminalType":"1"} when the value is a string.
        return new JSONObject(map).toString();
    }

    public static String assemblyPost(JSONObject jsonObject) {
        return jsonObject.toString();
    }

    public static void startActivity(Context context, Class<?> cls) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity unless the
        // caller's platform allows otherwise.
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * 商品详情
     */
    public static void startGoodsDetail(Context context, int goodsId) {
        Intent intent = new Intent(context, ActivityGoodsDetails.class);
        // The id is stored as an int under "goodsId", so the details screen must read that key as
        // an int.
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    // ================SharedPreferences=======================
    private static SharedPreferences getPreferences(Context context) {
        // Every getter and setter below uses this one private file, so keys share a single
        // namespace.
        return context.getSharedPreferences(Const.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSharedPreferences(Context context, String key, boolean defValue) {
        // The overload is chosen by the default value's type. Reading a key saved with a different
        // type throws ClassCastException.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int getSharedPreferences(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static String getSharedPreferences(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveSharedPreferences(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveSharedPreferences(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void saveSharedPreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void clearSharedPreferences(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * 金额保留两位小数, 如 "37.5" -> "37.50"
     */
    public static String formatStrTwoComma(String str) {
        // HALF_UP rounds "2.345" to "2.35" and "2.344" to "2.34". toPlainString avoids exponent
        // notation. Text that is not a number throws NumberFormatException.
        return new BigDecimal(str).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChineseChar(String str) {
        // find looks for any single character in U+4E00 to U+9FA5 anywhere in the string, so
        // "abc中" gives true.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 通知渠道(8.0 以上)
     */
    public static void initNotificationManager(Context context) {
        // Channels exist only from Android O, so older versions skip this. Notifications posted to
        // channel "default" depend on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("default", "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
