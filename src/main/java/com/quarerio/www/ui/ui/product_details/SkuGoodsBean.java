/*
 * Carries one spec combination: item id, key name, regular price, activity price and spec image,
 * all exposed read-only through getters.
 */
package com.quarerio.www.ui.ui.product_details;

/**
 * 一个规格组合(GoodsInfo.specGoodsPrice 的值)
 */
public class SkuGoodsBean {

    private int itemId;
    private String keyName;
    /**
     * Prices are doubles; Util.formatStrTwoComma formats a price string to two decimals for
     * display.
     */
    private double price;
    private double activityPrice;
    private String specImg;

    public int getItemId() {
        return itemId;
    }

    public String getKeyName() {
        return keyName;
    }

    public double getPrice() {
        return price;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public String getSpecImg() {
        return specImg;
    }
}
