/*
 * Cart contents from the cart-list response, one ItemBean per cart line with its selection flag,
 * quantity, stock, price and display text.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/cart/cartList 的返回: {code, message, result: {item: [..]}}, result 为 null 表示购物车为空
 */
public class CartListBean extends BaseBeanNew {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Check result for null before reading item; item can also be null if its key is absent.
         */
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {

            /**
             * 购物车id
             */
            private int id;
            /**
             * 1 选中, 0 未选中
             */
            private int selected;
            /**
             * Quantity in the cart for this line, a separate figure from num, which is the stock.
             */
            private int goodsNum;
            /**
             * 库存
             */
            private int num;
            /**
             * Unit price kept as the server's string; parse it before arithmetic, e.g. before
             * multiplying by goodsNum for a line total.
             */
            private String memberGoodsPrice;
            private String goodsName;
            private String originalImg;
            private String specKeyName;

            public int getId() {
                return id;
            }

            public int getSelected() {
                return selected;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public int getNum() {
                return num;
            }

            public String getMemberGoodsPrice() {
                return memberGoodsPrice;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOriginalImg() {
                return originalImg;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }
        }
    }
}
