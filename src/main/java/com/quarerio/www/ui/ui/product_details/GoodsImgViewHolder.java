/*
 * Renders one page of the product image banner. createView inflates the page layout and keeps its
 * image, background and two price views. onBind loads the page's image URL and decides whether the
 * first page shows a promotional price overlay. The goods record passed at construction supplies
 * the goods id and the prices for that overlay.
 */
package com.quarerio.www.ui.ui.product_details;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.utils.ActionUtils;
import com.quarerio.www.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class GoodsImgViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        /**
         * Final and read only in onBind. It must be non-null by then, because onBind calls its
         * getters whenever the position is 0.
         */
        private final GoodsInfo mGoodsInfo;
        private ImageView mQiXiBackground ;
        private TextView mTvFirstPrice, mTvSecondPrice;

        public GoodsImgViewHolder(GoodsInfo goodsInfo) {
                mGoodsInfo = goodsInfo;
        }

        @Override
        public View createView(Context context) {
                // 返回页面布局
                View view = LayoutInflater.from(context).inflate(R.layout.banner_item_full, null);
                // The four views are cached in fields. Each later onBind on this holder writes
                // into the page it last inflated.
                mImageView = view.findViewById(R.id.banner_image);
                mQiXiBackground = view.findViewById(R.id.iv);
                mTvFirstPrice = view.findViewById(R.id.tv_price_first);
                mTvSecondPrice = view.findViewById(R.id.tv_price_second);
                return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
                Log.e("qixi","position = "+position+"\t\t"+data);
                // 数据绑定
                GlideUtil.loadImageView(context,data,mImageView);
                // Only the first page can carry the overlay. Every other branch sets the three
                // views to GONE, so the latest bind always decides their visibility.
                if (position == 0) {
                        if(ActionUtils.checkIsQiXiAction(context,mGoodsInfo.getGoodsId())){
                                mQiXiBackground.setVisibility(View.VISIBLE);
                                mTvFirstPrice.setVisibility(View.VISIBLE);
                                mTvSecondPrice.setVisibility(View.VISIBLE);
                                // Prices are parsed as doubles and cast to int, which truncates: a
                                // shop price of "99.90" shows as 99, and a market price of "129.5"
                                // as ￥129. A null or non-numeric price throws here.
                                mTvFirstPrice.setText(""+(int)Double.parseDouble(mGoodsInfo.getShopPrice()));
                                SpannableString spannableString = new SpannableString("￥"+(int)Double.parseDouble(mGoodsInfo.getMarketPrice()));
                                StrikethroughSpan span = new StrikethroughSpan();
                                // The strikethrough runs from index 0 to the full length, so it
                                // covers the currency sign as well as the digits.
                                spannableString.setSpan(span,0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvSecondPrice.setText(spannableString);
                        }else{
                                mQiXiBackground.setVisibility(View.GONE);
                                mTvFirstPrice.setVisibility(View.GONE);
                                mTvSecondPrice.setVisibility(View.GONE);
                        }
                } else {
                        mQiXiBackground.setVisibility(View.GONE);
                        mTvFirstPrice.setVisibility(View.GONE);
                        mTvSecondPrice.setVisibility(View.GONE);
                }
        }
}
