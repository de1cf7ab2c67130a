/*
 * Holds the five views of one group-buy row, each looked up once by id from
 * goods_details_group_list_item. GroupListRecyclerViewAdapter then fills them on every bind
 * without searching the layout again.
 */
package com.quarerio.www.ui.ui.product_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;

class GroupViewHolder extends RecyclerView.ViewHolder {
    ImageView mIvImg;
    TextView mTvPhone;
    Button mBtnAdd;
    TextView mTvNumber;
    TextView mTvTime;

    public GroupViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvPhone = itemView.findViewById(R.id.tv_phone);
        mBtnAdd = itemView.findViewById(R.id.btn_add);
        mTvNumber = itemView.findViewById(R.id.tv_number);
        mTvTime = itemView.findViewById(R.id.tv_time);
    }
}
