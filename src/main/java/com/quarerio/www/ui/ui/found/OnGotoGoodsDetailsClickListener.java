/*
 * Callback for a goods tap, receiving the row position and goods id.
 */
package com.quarerio.www.ui.ui.found;

interface OnGotoGoodsDetailsClickListener {
    void onGoodsClick(int position,int id);
}
