/*
 * Read-only member-goods entry with id, name, remark, image and shop_price, where the price is a
 * string. Implementing Serializable lets instances be passed as a Serializable Intent extra.
 */
package com.quarerio.www.beanII;

import java.io.Serializable;

/**
 * 会员商品, VipGoodsListBean.goods 的元素
 */
public class MemberGoodsBean implements Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_remark;
    private String original_img;
    private String shop_price;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }
}
