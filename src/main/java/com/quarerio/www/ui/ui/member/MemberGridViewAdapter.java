/*
 * Feeds a grid of member goods: getView inflates or reuses a cell, caching its child views in a
 * ViewHolder kept as the view's tag, and bindData fills the cell from the goods list at that
 * position. The buy button's label depends on the level parsed from the global
 * MyApplicationLike.userInfo, so that info must be loaded before any cell binds. A tap on the
 * button opens ActivityGoodsDetails with the goods id, and setData swaps the whole bean and
 * redraws the grid.
 */
package com.quarerio.www.ui.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.MemberGoodsBean;
import com.quarerio.www.beanII.VipGoodsListBean;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MemberGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Not final because setData replaces it; it may be null or hold a null goods list, and in
     * either case getCount reports zero cells.
     */
    private VipGoodsListBean mData;

    public MemberGridViewAdapter(Context context, VipGoodsListBean data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        if (mData != null && mData.getGoodsList() != null) {
            return mData.getGoodsList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.getGoodsList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means no recycled cell is available, so one is inflated with
        // attachToRoot false because the grid attaches it, and its children are looked up once.
        // Otherwise the holder stored as the tag is reused and the findViewById calls are skipped.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_fragmet_gv_item, parent, false);
            mViewHolder.mIvGoods = convertView.findViewById(R.id.iv_goods);
            mViewHolder.mTvGoodsName = convertView.findViewById(R.id.tv_goods_name);
            mViewHolder.mTvGoodsRemark = convertView.findViewById(R.id.tv_goods_remark);
            mViewHolder.mTvPrice = convertView.findViewById(R.id.tv_price);
            mViewHolder.mBtnBuy = convertView.findViewById(R.id.btn_buy);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        bindData(position, mViewHolder);

        return convertView;
    }

    /**
     * 绑定数据
     *
     * @param mHolder
     */
    private void bindData(int position, ViewHolder mHolder) {
        MemberGoodsBean mMemberGoodsBean = mData.getGoodsList().get(position);
        GlideUtil.loadImageView(mContext, mMemberGoodsBean.getOriginal_img(), mHolder.mIvGoods);
        mHolder.mTvGoodsName.setText(mMemberGoodsBean.getGoods_name());
        mHolder.mTvGoodsRemark.setText(mMemberGoodsBean.getGoods_remark());
        // The yen sign and the price are sized separately. A price of 99.00 gives "￥99.00": index
        // 0 to 1 is drawn at 14dp and index 1 to 6 at 21dp, and the true flag makes both sizes
        // density-independent.
        SpannableString sb = new SpannableString("￥" + mMemberGoodsBean.getShop_price());
        sb.setSpan(new AbsoluteSizeSpan(14, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(21, true),
                1,
                sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.mTvPrice.setText(sb);

        String mBtnBuyText = "";
        // Levels 2, 3 and 4 get the invite label; level 1 and every other value get the same
        // buy-with-membership label.
        int level = Integer.parseInt(MyApplicationLike.userInfo.getData().getUser().getLevel());
        if (level == 1) {
            mBtnBuyText = "购买送会员";
        } else if (level == 2 || level == 3 || level == 4) {
            mBtnBuyText = "邀好友 赚16";
        } else {
            mBtnBuyText = "购买送会员";
        }

        mHolder.mBtnBuy.setText(mBtnBuyText);
        // The listener is set again on every bind, so a recycled button opens the goods it now
        // shows rather than the goods it showed before.
        mHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", mMemberGoodsBean.getGoods_id());
                Util.startActivity(mContext, ActivityGoodsDetails.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setData(VipGoodsListBean data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
