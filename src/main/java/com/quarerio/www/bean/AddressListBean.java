/*
 * Lists saved shipping addresses from the address-list response. Each ResultBean holds display
 * names alongside numeric region codes: province, city, district and twon line up with
 * provinceName, cityName, districtName and townName.
 */
package com.quarerio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * mdc/address/addressList 的返回: {code, message, result: [..]}
 */
public class AddressListBean extends BaseBeanNew {

    /**
     * Null when the response has no result key; an empty JSON array gives an empty list instead.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * 经 Intent 传给编辑地址页, 所以 Serializable
     */
    public static class ResultBean implements Serializable {

        /**
         * Fields are only int and String, which keeps Serializable working; a field added with
         * another type must be Serializable too.
         */
        private int addressId;
        /**
         * 1 为默认地址
         */
        private int isDefault;
        private String consignee;
        private String mobile;
        private String address;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String townName;
        private int province;
        private int city;
        private int district;
        /**
         * Town code paired with townName; the field name is what maps it to its JSON key, so keep
         * the spelling twon.
         */
        private int twon;

        public int getAddressId() {
            return addressId;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getTownName() {
            return townName;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        public int getDistrict() {
            return district;
        }

        public int getTwon() {
            return twon;
        }
    }
}
