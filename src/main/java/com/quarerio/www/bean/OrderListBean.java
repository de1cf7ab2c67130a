/*
 * Orders from the order-list response; each ResultBean is one order with its number, amount, item
 * count and the goods it contains.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * omc/order/orderList 的返回: {code, message, result: [..]}
 */
public class OrderListBean extends BaseBeanNew {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String orderSn;
        /**
         * Amount is a string as sent; parse it before arithmetic.
         */
        private String orderAmount;
        /**
         * Item count given by the server; it is not derived from the size of shopOrderGoods.
         */
        private int goodsNum;
        private List<ShopOrderGoodsBean> shopOrderGoods;

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public List<ShopOrderGoodsBean> getShopOrderGoods() {
            return shopOrderGoods;
        }

        public static class ShopOrderGoodsBean {

            private String goodsName;
            /**
             * Spec text of the goods line; null if absent.
             */
            private String specKeyName;

            public String getGoodsName() {
                return goodsName;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }
        }
    }
}
