/*
 * Shared holder for both row layouts of PopupWindowRvAdapter, the spec row and the quantity row.
 * It looks up all five ids in whichever layout it receives, and a field whose id is absent from
 * that layout stays null. The adapter only touches the fields that belong to the row type.
 */
package com.quarerio.www.ui.ui.product_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taggroup.TagGroup;
import com.quarerio.www.R;

class ViewHolder extends RecyclerView.ViewHolder {
    TextView mTvSkuName;
    TagGroup mTg;
    TextView mTvGoodsNumber;
    ImageView mIvAdd;
    ImageView mIvSub;
    ViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemview) {
        mTvSkuName = itemview.findViewById(R.id.tv_sku_name);
        mTg = itemview.findViewById(R.id.tg);
        mTvGoodsNumber = itemview.findViewById(R.id.tv_goods_amount);
        mIvSub = itemview.findViewById(R.id.iv_sub);
        mIvAdd = itemview.findViewById(R.id.iv_add);
    }
}
