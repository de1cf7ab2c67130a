/*
 * Callbacks the presenter calls on the confirm screen: fill it from a cart or buy-now preview,
 * redraw prices after quantity changes, and request ID details.
 */
package com.quarerio.www.ui.ui.order.order_confirm;

import com.quarerio.www.bean.SetCartBean;
import com.quarerio.www.beanII.BuyNowOrderCOnfirmBean;
import com.quarerio.www.ui.base.view.BaseView;

interface ViewOrderConfirm extends BaseView {
    void initData(SetCartBean.DataBean data);
    void initData(BuyNowOrderCOnfirmBean.DataBean data);
    void updatePrice(int goodsAmount, double memberGoodsPrice);
    void showIdCardDialog(int addressId,String note,String allMoney);
}
