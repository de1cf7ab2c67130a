/*
 * Home page data: banners, activity entries, category shortcuts, a goods list and four single ad
 * slots. It carries its own code and message instead of extending BaseBeanNew. Banner, activity
 * and ad entries each pair an int jumpType with an adLink string and an adCode.
 */
package com.quarerio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * mdc/index/index 的返回: {code, message, result}. 放进 Bundle, 所以都要 Serializable
 */
public class HomeBean implements Serializable {

    /**
     * Response status, read directly because this class does not inherit from BaseBeanNew.
     */
    private int code;
    private String message;
    /**
     * Null if the response lacks result, so check it before reading any list or ad slot.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every nested class here implements Serializable; a new type stored in these fields must too,
     * or serializing the HomeBean fails with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private List<CategoryListBean> categoryList;
        private List<BannerListBean> bannerList;
        private List<ActiveListBean> activeList;
        private List<GoodsListBean> goodsList;
        /**
         * The four ad slots share AdBean; each can be null on its own when its key is absent.
         */
        private AdBean top;
        private AdBean bottom;
        private AdBean left;
        private AdBean middle;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<ActiveListBean> getActiveList() {
            return activeList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public AdBean getTop() {
            return top;
        }

        public AdBean getBottom() {
            return bottom;
        }

        public AdBean getLeft() {
            return left;
        }

        public AdBean getMiddle() {
            return middle;
        }

        /**
         * top, bottom, left, middle 四个广告位
         */
        public static class AdBean implements Serializable {

            /**
             * Tap-action code as an int; a missing value reads 0, which cannot be told apart from
             * a real 0.
             */
            private int jumpType;
            private String adLink;
            private String adCode;

            public int getJumpType() {
                return jumpType;
            }

            public String getAdLink() {
                return adLink;
            }

            public String getAdCode() {
                return adCode;
            }
        }

        /**
         * Same fields as the category entries of HomeGoodsListBean, but only this copy is
         * Serializable.
         */
        public static class CategoryListBean implements Serializable {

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

        public static class BannerListBean implements Serializable {

            /**
             * Background color as the raw string from the server; parse it before using it as a
             * color.
             */
            private String bgcolor;
            private String adCode;
            private int jumpType;
            private String adLink;

            public String getBgcolor() {
                return bgcolor;
            }

            public String getAdCode() {
                return adCode;
            }

            public int getJumpType() {
                return jumpType;
            }

            public String getAdLink() {
                return adLink;
            }
        }

        /**
         * Activity entry: like BannerListBean without bgcolor, plus adName.
         */
        public static class ActiveListBean implements Serializable {

            private int jumpType;
            private String adLink;
            private String adName;
            private String adCode;

            public int getJumpType() {
                return jumpType;
            }

            public String getAdLink() {
                return adLink;
            }

            public String getAdName() {
                return adName;
            }

            public String getAdCode() {
                return adCode;
            }
        }

        /**
         * Home page goods; fields match the goods entries of HomeGoodsListBean except goodsRemark,
         * which is absent here.
         */
        public static class GoodsListBean implements Serializable {

            private int goodsId;
            private String goodsName;
            private String originalImg;
            /**
             * Prices are strings as sent; parse them before arithmetic or comparison.
             */
            private String shopPrice;
            private String marketPrice;
            private int salesSum;
            private String currentMoney;
            private String nextMoney;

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

            public int getSalesSum() {
                return salesSum;
            }

            public String getCurrentMoney() {
                return currentMoney;
            }

            public String getNextMoney() {
                return nextMoney;
            }
        }
    }
}
