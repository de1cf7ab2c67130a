/*
 * Maps a buy-now confirmation response into read-only fields: a top-level code and a nested
 * DataBean describing one item, with its price, fee, quantity, spec text, name, image, per-store
 * shipping list and delivery address. Only getters exist, so every value comes from
 * deserialization, and money values are kept as strings while goods_num is an int.
 */
package com.quarerio.www.beanII;

import com.quarerio.www.bean.SetCartBean;

import java.util.List;

/**
 * api/immediatelyBuyView 的返回: {code, message, data}
 */
public class BuyNowOrderCOnfirmBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String member_goods_price;
        private String goods_fee;
        private int goods_num;
        private String spec_key_name;
        private String goods_name;
        private String original_img;
        /**
         * Holds one ShippingBean per store; each pairs a store_id with that store's shipping_code.
         */
        private List<ShippingBean> shippingList;
        /**
         * 没有收货地址时为 null
         */
        private SetCartBean.DataBean.AddressBean address;

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public String getGoods_fee() {
            return goods_fee;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public List<ShippingBean> getShippingList() {
            return shippingList;
        }

        public SetCartBean.DataBean.AddressBean getAddress() {
            return address;
        }
    }
}
