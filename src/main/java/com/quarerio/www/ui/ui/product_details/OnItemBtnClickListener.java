/*
 * Callback for a button inside a list row, given the row position and its data.
 */
package com.quarerio.www.ui.ui.product_details;

import android.view.View;

interface OnItemBtnClickListener<T> {
    void onBtnClick(View view, int position, T data);
}
