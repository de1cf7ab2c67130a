/*
 * Holds one option's numeric id and display text, read only through getters.
 */
package com.quarerio.www.ui.ui.product_details;

/**
 * 规格组里的一个选项: id 与显示名 item
 */
public class GoodsSpecificationBean {

    private int id;
    private String item;

    public int getId() {
        return id;
    }

    public String getItem() {
        return item;
    }
}
