/*
 * Wraps payment parameters under data, with code and message from BaseBeanNew.
 */
package com.quarerio.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * api/pay 的返回: {code, message, data}. 支付宝用 order_string, 微信用其余字段
 */
public class PayBean extends BaseBeanNew {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This snake_case name must match its JSON key exactly, since only packageX carries a
         * mapping annotation.
         */
        private String order_string;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot be a field name, so the field is packageX and this
         * Gson annotation maps it to the JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Timestamp kept as a string as sent, not parsed to a number.
         */
        private String timestamp;
        private String sign;

        public String getOrder_string() {
            return order_string;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
