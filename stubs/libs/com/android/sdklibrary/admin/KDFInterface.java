// Stand-in for the KDF card-store SDK (com.android.sdklibrary), plain: login answers from its arguments; there is no card store to open.
package com.android.sdklibrary.admin;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class KDFInterface {
    private static final KDFInterface sInstance = new KDFInterface();

    public static KDFInterface getInstance() {
        return sInstance;
    }

    public void init(Context context, String appKey) {
    }

    // token 为空则失败
    public void login(Context context, String token, String bonusRate, String type, String flag, String shareRate, OnComplete onComplete) {
        if (TextUtils.isEmpty(token)) {
            onComplete.onError("token is empty");
        } else {
            onComplete.onSuccess(new JSONObject());
        }
    }

    public void toCardStoreActivity(Context context, OnComplete onComplete) {
        onComplete.onError("card store is not available in this build");
    }
}
