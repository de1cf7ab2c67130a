/*
 * Callback contract taking a row position, an id and a goods id.
 */
package com.quarerio.www.ui.ui.found;

interface MGMFirstItemView {
    void shareGoods(int position, int id,int goodsId);
}
