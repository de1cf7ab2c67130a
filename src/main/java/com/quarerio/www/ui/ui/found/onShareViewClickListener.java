/*
 * Callback for a share tap on a row, carrying its position, share id and goods id.
 */
package com.quarerio.www.ui.ui.found;

/**
 * 分享监听
 */
interface onShareViewClickListener {
    void onShareClick(int position, int shareId, int goodsId);
}
