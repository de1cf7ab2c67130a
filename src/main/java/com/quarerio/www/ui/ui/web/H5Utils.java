/*
 * Opens in-app H5 pages in WebViewActivity. Each URL is the base urlHead, read from Global.mH5SUrl
 * when the class loads, plus a page path and query, and is passed to the activity as the "url"
 * extra.
 */
package com.quarerio.www.ui.ui.web;

import android.content.Context;
import android.content.Intent;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.constants.Global;
import com.quarerio.www.ui.activity.WebViewActivity;

/**
 * 方便打开内置h5界面
 */

public class H5Utils {


    enum H5UrlType {
        debug,
        release,
        static_base
    }

    private static String urlHead = Global.mH5SUrl;

    public static void setH5BaseUrl(H5UrlType type) {
        switch (type) {
            case debug:
                break;
            case release:
                break;
            case static_base:
                break;
        }
    }

    /**
     * 打开粉丝公会相关界面
     *
     * @param level 层级
     */
    public void gotoFansWebView(Context ctx, String level) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        // The first %s becomes the current MyApplicationLike.token and the second becomes level.
        // Both are formatted into the query after urlHead and the page path have been
        // concatenated.
        intent.putExtra("url", String.format(urlHead + "pages/meFans/meFans?token=%s&level=%s",
                MyApplicationLike.token, level));
        ctx.startActivity(intent);
    }


}
