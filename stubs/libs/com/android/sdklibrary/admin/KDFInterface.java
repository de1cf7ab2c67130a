// Stand-in for the KDF card-store SDK (com.android.sdklibrary), plain: login answers from its arguments; there is no card store to open.
package com.android.sdklibrary.admin;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KDFInterface {
    private static final KDFInterface sInstance = new KDFInterface();

    public static KDFInterface getInstance() {
        return sInstance;
    }

    public void init(Context context, String appKey) {
    }

    // token 为空则失败，否则把传入的参数原样答回
    public void login(Context context, String token, String bonusRate, String type, String flag, String shareRate, OnComplete onComplete) {
        if (TextUtils.isEmpty(token)) {
            onComplete.onError("token is empty");
            return;
        }
        try {
            onComplete.onSuccess(new JSONObject().put("token", token).put("bonusRate", bonusRate)
                    .put("type", type).put("flag", flag).put("shareRate", shareRate));
        } catch (JSONException e) {
            onComplete.onError(e.getMessage());
        }
    }

    public void toCardStoreActivity(Context context, OnComplete onComplete) {
        onComplete.onError("card store is not available in this build");
    }
}
