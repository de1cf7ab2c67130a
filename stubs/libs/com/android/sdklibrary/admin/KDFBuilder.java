// Stand-in for the KDF card-store SDK (com.android.sdklibrary): names the broadcast the SDK sends to the app (extra "data": JSON with action and param).
package com.android.sdklibrary.admin;

public class KDFBuilder {
    public static final String action = "com.android.sdklibrary.admin.KDF_ACTION";
}
