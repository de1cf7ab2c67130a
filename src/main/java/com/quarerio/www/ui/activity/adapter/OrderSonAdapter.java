/*
 * Renders each goods line of an order, with its name and spec key name, as the rows of the inner
 * list that OrderAdapter nests inside each order card.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.OrderListBean;

import java.util.List;

public class OrderSonAdapter extends BaseQuickAdapter<OrderListBean.ResultBean.ShopOrderGoodsBean, BaseViewHolder> {
    public OrderSonAdapter(int layoutResId, @Nullable List<OrderListBean.ResultBean.ShopOrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean.ShopOrderGoodsBean item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        // The spec text is set even when it is empty, because this adapter has no visibility
        // toggle for it.
        helper.setText(R.id.tv_specKeyName, item.getSpecKeyName());
    }
}
