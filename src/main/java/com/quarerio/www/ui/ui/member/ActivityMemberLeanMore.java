/*
 * Simple information screen opened from the member page's right title text: it sets a fixed title,
 * supplies its layout and needs no presenter.
 */
package com.quarerio.www.ui.ui.member;

import com.quarerio.www.R;
import com.quarerio.www.ui.activity.BaseActivity;

public class ActivityMemberLeanMore extends BaseActivity{
    @Override
    protected void iniView() {
        mTitle.setText("了解更多");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_lean_more;
    }

    @Override
    protected void initPresenter() {
        
    }
}
