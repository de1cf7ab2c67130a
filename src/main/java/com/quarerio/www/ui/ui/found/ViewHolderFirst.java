/*
 * Holds the views of one goods-share list row, looked up once by id when the holder is created so
 * that binding code can reuse them without searching again.
 */
package com.quarerio.www.ui.ui.found;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.widget.MyGridView;

//短影推广赚钱第一个商品分享列表的ViewHolder
class ViewHolderFirst extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private so the list adapter in this package can set them directly.
     */
    ImageView mIvAvatar;// 用户头像
    TextView mTvName;   // 用户昵称
    TextView mTvTime;   // 刷新时间
    TextView mTvSubTitle;// 标题
    MyGridView mGvImg;  // 图片组
    ImageView mIvGoods; // 商品图片
    TextView mTvGoodsName;  // 商品名
    TextView mTvPrice;  // 价格
    TextView mTvMarketPrice;// 市场价
    TextView mTvMakeMoney;  // 赚钱
    TextView mTvSales;  // 已出售
    TextView mTvShared; // 已分享
    //商品点击整个框
    RelativeLayout mRlToShare;
    //商品框
    RelativeLayout mRlGoodsInfo;

    /**
     * Found by wv_content; like every field here, it is null if the inflated row has no view with
     * that id.
     */
    WebView mWebView;

    /**
     * Every lookup runs here, once per holder, and RecyclerView reuses holders across rows.
     */
    public ViewHolderFirst(@NonNull View itemView) {
        super(itemView);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mGvImg = itemView.findViewById(R.id.gv_img);
        mIvGoods = itemView.findViewById(R.id.iv_goods);
        mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvMarketPrice = itemView.findViewById(R.id.tv_market_price);
        mTvMakeMoney = itemView.findViewById(R.id.tv_make_money);
        mTvSales = itemView.findViewById(R.id.tv_sales);
        mTvShared = itemView.findViewById(R.id.tv_shared);
        mRlToShare = itemView.findViewById(R.id.rl_to_share);
        mRlGoodsInfo = itemView.findViewById(R.id.rl_goods_info);
        mWebView = itemView.findViewById(R.id.wv_content);
    }
}
