/*
 * One specification group in the SKU popup: a display name plus its options. PopupWindowRvAdapter
 * shows the name as the row title and the options as tags, matching option ids against the
 * selected spec key.
 */
package com.quarerio.www.ui.ui.product_details;

import java.util.List;

public class SpecificationFilterBean {

    private String name;
    /**
     * Option list for this group, not a name; it is shown as tags in the same order.
     */
    private List<GoodsSpecificationBean> itemname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsSpecificationBean> getItemname() {
        return itemname;
    }

    public void setItemname(List<GoodsSpecificationBean> itemname) {
        this.itemname = itemname;
    }

    @Override
    public String toString() {
        return "SpecificationFilterBean{" +
                "name='" + name + '\'' +
                ", itemname=" + itemname +
                '}';
    }
}
