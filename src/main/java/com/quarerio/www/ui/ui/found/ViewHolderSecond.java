/*
 * Holds the title, publish time and thumbnail views of one article row. The child views are looked
 * up once here, so binding a row only sets their contents.
 */
package com.quarerio.www.ui.ui.found;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;

//奶酪学堂文章列表的ViewHolder
class ViewHolderSecond extends RecyclerView.ViewHolder {
    TextView mTvTitle;  // 标题
    TextView mTvTime;   // 发布时间
    ImageView mIv;      // 缩略图

    public ViewHolderSecond(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mIv = itemView.findViewById(R.id.iv_img);
    }
}
