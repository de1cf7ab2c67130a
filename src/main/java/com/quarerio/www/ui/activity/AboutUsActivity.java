/*
 * Shows the app version on the About screen: initPresenter builds an AboutUsPresenterImpl, and
 * iniView reads the version through it. Every AboutUsView callback is left empty, so results the
 * presenter reports have no visible effect.
 */
package com.quarerio.www.ui.activity;

import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.bean.VersionUpdataBean;
import com.quarerio.www.ui.activity.presenter.AboutUsPresenterImpl;
import com.quarerio.www.ui.activity.view.AboutUsView;

/**
 * 关于我们: 显示当前版本
 */
public class AboutUsActivity extends BaseActivity implements AboutUsView {

    AboutUsPresenterImpl presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initPresenter() {
        // iniView calls presenter.getAppVersion, so this must have run before it or that call
        // fails on a null presenter.
        presenter = new AboutUsPresenterImpl(this, this);
    }

    @Override
    protected void iniView() {
        mTitle.setText("关于我们");
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes the version with "v"; a version 1.2.0 shows as 当前版本 v1.2.0.
        tvVersion.setText("当前版本 v" + presenter.getAppVersion());
    }

    /**
     * Empty, so a version-check result delivered here is dropped.
     */
    @Override
    public void versionControlSuccess(VersionUpdataBean versionUpdataBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
