/*
 * Presenter for the about screen. getAppVersion returns the version name that DeviceUtil reads
 * through the stored context. initialized takes no action, and the AboutUsView is kept but never
 * called here.
 */
package com.quarerio.www.ui.activity.presenter;

import android.content.Context;

import com.quarerio.www.ui.activity.view.AboutUsView;
import com.quarerio.www.ui.base.presenter.Presenter;
import com.quarerio.www.utils.DeviceUtil;

public class AboutUsPresenterImpl implements Presenter {

    private Context context;
    private AboutUsView view;

    public AboutUsPresenterImpl(Context context, AboutUsView view) {
        this.context = context;
        this.view = view;
    }


    public String getAppVersion() {
        return DeviceUtil.getVersionName(context);
    }


    @Override
    public void initialized() {

    }


}
