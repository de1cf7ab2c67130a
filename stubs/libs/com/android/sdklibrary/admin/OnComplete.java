// Stand-in for the KDF card-store SDK (com.android.sdklibrary): the answer of an SDK call.
package com.android.sdklibrary.admin;

import org.json.JSONObject;

public interface OnComplete {
    void onSuccess(JSONObject data);

    void onError(String errorMsg);
}
