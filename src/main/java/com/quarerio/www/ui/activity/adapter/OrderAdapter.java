/*
 * Renders one card per order, showing the order number, the amount after a currency sign and an
 * item-count line. Inside each card it builds a vertical nested list of that order's goods with
 * OrderSonAdapter.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.OrderListBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean item) {
        helper.setText(R.id.tv_title, "订单编号:" + item.getOrderSn());
        helper.setText(R.id.tv_orderAmount, "¥" + item.getOrderAmount());
        // The line reads as "N items in total, amount:", and the amount itself goes into
        // tv_orderAmount.
        helper.setText(R.id.tv_goodsNum, "共" + item.getGoodsNum() + "件商品，总额：");
        // Each bind gives the inner RecyclerView a fresh OrderSonAdapter and LinearLayoutManager.
        // A recycled card therefore never keeps the goods of the order it showed before.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List<OrderListBean.ResultBean.ShopOrderGoodsBean> shopOrderGoods = item.getShopOrderGoods();
        OrderSonAdapter orderSonAdapter = new OrderSonAdapter(R.layout.item_order_son, shopOrderGoods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderSonAdapter);
    }
}
