/*
 * Goods returned by the goods filter, one ResultBean per product with id, name, image, prices,
 * remark and sales count.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/goods/goodsFilter 的返回: {code, message, result: [..]}
 */
public class GoodsListBean extends BaseBeanNew {

    /**
     * Null if the response has no result key.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int goodsId;
        private String goodsName;
        private String originalImg;
        /**
         * Prices and money amounts are strings as sent; parse them before comparing or summing,
         * e.g. shopPrice against marketPrice.
         */
        private String shopPrice;
        private String marketPrice;
        private String goodsRemark;
        private String currentMoney;
        private String nextMoney;
        /**
         * Sales count as an int; reads 0 when missing, the same as a true zero.
         */
        private int salesSum;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getGoodsRemark() {
            return goodsRemark;
        }

        public String getCurrentMoney() {
            return currentMoney;
        }

        public String getNextMoney() {
            return nextMoney;
        }

        public int getSalesSum() {
            return salesSum;
        }
    }
}
