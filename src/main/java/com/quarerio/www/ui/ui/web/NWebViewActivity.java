/*
 * Activity that supplies only its activity_nweb_view layout to BaseActivity and leaves the view
 * and presenter hooks empty.
 */
package com.quarerio.www.ui.ui.web;

import com.quarerio.www.R;
import com.quarerio.www.ui.activity.BaseActivity;

public class NWebViewActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nweb_view;
    }

    @Override
    protected void iniView() {

    }

    @Override
    protected void initPresenter() {

    }
}
