/*
 * Inflates activity_order_detail and sets the title; it creates no presenter and reads no Intent
 * extra, so nothing order-specific is loaded.
 */
package com.quarerio.www.ui.activity;

import com.quarerio.www.R;

/**
 * 订单详情; 列表点击时不带订单号, 只显示标题
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void iniView() {
        mTitle.setText("订单详情");
    }
}
