/*
 * Keeps the app's text size fixed no matter what font size the system is set to, and hands the
 * real startup work to the Tinker loader, which creates MyApplicationLike.
 */
package com.quarerio.www.application;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.tinker.loader.app.TinkerApplication;

public class CustomApplication extends TinkerApplication {

    public CustomApplication() {
        // The delegate and loader classes are passed as class-name strings, so renaming either
        // class means this literal must change as well.
        super(7, "com.quarerio.www.application.MyApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 不随系统字体大小改变
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;//设置字体显示大小比率。
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
