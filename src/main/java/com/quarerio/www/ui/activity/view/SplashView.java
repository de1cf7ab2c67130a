/*
 * Splash view whose skipTime receives each tick from SplashPresenterImpl's timer.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.ui.base.view.BaseView;

public interface SplashView extends BaseView {

    /**
     * 页面倒计时
     */
    void skipTime(Long time);

}
