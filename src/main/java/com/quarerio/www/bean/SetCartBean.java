/*
 * Cart settlement data under data: cart lines, shipping options, a total price and a shipping
 * address. It declares its own code rather than extending BaseBeanNew, and its keys are
 * snake_case, unlike the camelCase beans. ShippingBean comes from another package.
 */
package com.quarerio.www.bean;

import com.quarerio.www.beanII.ShippingBean;

import java.util.List;

/**
 * api/native/setCart 的返回: {code, message, data}
 */
public class SetCartBean {

    private int code;
    /**
     * Null if the response has no data key.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Within DataBean, CartListBean means the nested class below, which shadows the top-level
         * CartListBean of this package; write the full name to use that one.
         */
        private List<CartListBean> cartList;
        /**
         * ShippingBean is defined in beanII, not here.
         */
        private List<ShippingBean> shippingList;
        /**
         * The total is wrapped in an object holding total_fee as a string; null if absent.
         */
        private TotalPriceBean total_price;
        /**
         * 没有收货地址时为 null
         */
        private AddressBean address;

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public List<ShippingBean> getShippingList() {
            return shippingList;
        }

        public TotalPriceBean getTotal_price() {
            return total_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class TotalPriceBean {

            /**
             * Fee as the server's string; parse it before arithmetic.
             */
            private String total_fee;

            public String getTotal_fee() {
                return total_fee;
            }
        }

        /**
         * 收货地址, 立即购买(BuyNowOrderCOnfirmBean)也用它
         */
        public static class AddressBean {

            /**
             * Address id as a String here, while AddressListBean holds addressId as an int;
             * convert before matching the two.
             */
            private String address_id;
            private String province_name;
            private String city_name;
            private String district_name;
            /**
             * Town name, spelled twon_name to match its key.
             */
            private String twon_name;
            private String address;
            private String consignee;
            private String mobile;

            public String getAddress_id() {
                return address_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getTwon_name() {
                return twon_name;
            }

            public String getAddress() {
                return address;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Unlike the other nested beans, this one has setters for every field but selected, so
         * those fields can be changed after parsing.
         */
        public static class CartListBean {

            /**
             * "1" 为选中
             */
            private String selected;
            private String goods_name;
            private String original_img;
            private String spec_key_name;
            /**
             * Price string; a line total needs parsing, e.g. "9.90" times goods_num "2" gives
             * 19.80.
             */
            private String member_goods_price;
            /**
             * Quantity as a string, e.g. "2"; parse it to int before arithmetic, since the
             * top-level CartListBean uses an int goodsNum instead.
             */
            private String goods_num;

            public String getSelected() {
                return selected;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public void setSpec_key_name(String spec_key_name) {
                this.spec_key_name = spec_key_name;
            }

            public String getMember_goods_price() {
                return member_goods_price;
            }

            public void setMember_goods_price(String member_goods_price) {
                this.member_goods_price = member_goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }
        }
    }
}
