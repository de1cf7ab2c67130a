/*
 * Holds one grid cell's child views so a recycled cell skips repeat lookups.
 */
package com.quarerio.www.ui.ui.member;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView mIvGoods;
    TextView mTvGoodsName;
    TextView mTvGoodsRemark;
    TextView mTvPrice;
    Button mBtnBuy;
}
