// Stand-in for RxHttpUtils (com.allen.library): stores a value in the library's SharedPreferences.
package com.allen.library.utils;

import android.content.Context;

import com.allen.library.RxHttpUtils;

public class SPUtils {

    public static void put(String key, String value) {
        RxHttpUtils.getContext().getSharedPreferences("rxhttp_sp", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
