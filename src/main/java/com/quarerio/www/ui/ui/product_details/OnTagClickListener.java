/*
 * Receives option selections and quantity changes from the specification popup list.
 */
package com.quarerio.www.ui.ui.product_details;

/**
 * Description: 点击选择标签
 */
interface OnTagClickListener {
    void tagClick(int position, String skuName, int value, GoodsSpecificationBean currentBean);

    void goodsNumber(int number);
}
