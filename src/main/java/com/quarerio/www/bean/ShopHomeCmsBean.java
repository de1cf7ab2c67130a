/*
 * Holds a response made of a status block and a list of entries. Each entry carries an id, code,
 * title, description, URL and name, all as strings. The classes only store and return values:
 * there is no validation, and fields stay null (or 0 for the timestamp) until they are set.
 */
package com.quarerio.www.bean;

import java.util.List;

public class ShopHomeCmsBean {

    private StatusInfoBean statusInfo;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * changes made to it outside this class show up here.
     */
    private List<ShopCmsSdkBean> shopCmsSdk;

    public StatusInfoBean getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfoBean statusInfo) {
        this.statusInfo = statusInfo;
    }

    public List<ShopCmsSdkBean> getShopCmsSdk() {
        return shopCmsSdk;
    }

    public void setShopCmsSdk(List<ShopCmsSdkBean> shopCmsSdk) {
        this.shopCmsSdk = shopCmsSdk;
    }

    /**
     * code is kept as a String, so callers compare it as text, not as a number.
     */
    public static class StatusInfoBean {

        private String code;
        private String message;
        /**
         * Stored as a long with no unit conversion; its unit is not set here.
         */
        private long timestamp;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * One entry of the list; all six fields are independent strings, and no field is required.
     */
    public static class ShopCmsSdkBean {

        private String sdkDesc;
        private String sdkId;
        private String sdkTitle;
        private String sdkUrl;
        private String sdkCode;
        private String sdkName;

        public String getSdkId() {
            return sdkId;
        }

        public void setSdkId(String sdkId) {
            this.sdkId = sdkId;
        }

        public String getSdkCode() {
            return sdkCode;
        }

        public void setSdkCode(String sdkCode) {
            this.sdkCode = sdkCode;
        }

        public String getSdkTitle() {
            return sdkTitle;
        }

        public void setSdkTitle(String sdkTitle) {
            this.sdkTitle = sdkTitle;
        }

        public String getSdkDesc() {
            return sdkDesc;
        }

        public void setSdkDesc(String sdkDesc) {
            this.sdkDesc = sdkDesc;
        }

        public String getSdkUrl() {
            return sdkUrl;
        }

        public void setSdkUrl(String sdkUrl) {
            this.sdkUrl = sdkUrl;
        }

        public String getSdkName() {
            return sdkName;
        }

        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
        }
    }
}
