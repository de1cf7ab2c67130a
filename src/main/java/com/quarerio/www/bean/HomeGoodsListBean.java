/*
 * Goods page data: a goods list plus category shortcuts under one result object. Its nested
 * GoodsListBean and CategoryListBean share names and fields with those in HomeBean but are
 * distinct, non-Serializable types, so neither can be assigned to the other or passed where
 * Serializable is required.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/goods/goodsList 的返回: {code, message, result: {goodsList, categoryList}}
 */
public class HomeGoodsListBean extends BaseBeanNew {

    /**
     * Null if the response has no result; each list inside can also be null on its own.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<GoodsListBean> goodsList;
        private List<CategoryListBean> categoryList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            /**
             * Category id as an int; 0 when missing.
             */
            private int id;
            private String mobileName;
            private String image;

            public int getId() {
                return id;
            }

            public String getMobileName() {
                return mobileName;
            }

            public String getImage() {
                return image;
            }
        }

        public static class GoodsListBean {

            private int goodsId;
            private String goodsName;
            private String originalImg;
            /**
             * Remark text, the one field the goods entry of HomeBean lacks.
             */
            private String goodsRemark;
            private String currentMoney;
            private String nextMoney;
            /**
             * Prices are kept as strings as sent; parse them before comparing shopPrice with
             * marketPrice.
             */
            private String shopPrice;
            private String marketPrice;
            /**
             * Int count; reads 0 when missing.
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

            public String getGoodsRemark() {
                return goodsRemark;
            }

            public String getCurrentMoney() {
                return currentMoney;
            }

            public String getNextMoney() {
                return nextMoney;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public int getSalesSum() {
                return salesSum;
            }
        }
    }
}
