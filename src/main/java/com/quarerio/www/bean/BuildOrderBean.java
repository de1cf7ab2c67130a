/*
 * Order-creation response; it declares its own code instead of extending BaseBeanNew and has no
 * message field.
 */
package com.quarerio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下单的返回: {code, message, data}, code 201 表示需要身份证. 经 Intent 传给支付页
 */
public class BuildOrderBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Ids of the created orders; the snake_case name must match the JSON key.
         */
        private List<String> orders_ids;
        private String master_order_sn;
        /**
         * 拼团id, 不是拼团时为 null
         */
        private String groupUuid;

        public List<String> getOrders_ids() {
            return orders_ids;
        }

        public String getMaster_order_sn() {
            return master_order_sn;
        }

        public String getGroupUuid() {
            return groupUuid;
        }
    }
}
