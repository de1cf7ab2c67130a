/*
 * Pairs a store_id with the shipping_code for that store; both are read-only after
 * deserialization.
 */
package com.quarerio.www.beanII;

/**
 * 每个店铺的配送方式
 */
public class ShippingBean {

    private String shipping_code;
    private int store_id;

    public String getShipping_code() {
        return shipping_code;
    }

    public int getStore_id() {
        return store_id;
    }
}
