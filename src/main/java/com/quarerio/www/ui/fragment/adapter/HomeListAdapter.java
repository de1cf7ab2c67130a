/*
 * Fills one home goods row with its name, image, sales count and shop price, an optional promo
 * price row for goods that ActionUtils.checkIsQiXiAction accepts, and an earnings area. The
 * earnings area depends on the static MyApplicationLike.isLogin and MyApplicationLike.state.
 * Logged-out users, or any state other than 4, get only the estimated earnings in tv_next_money,
 * with a red 赚 badge and ll_make_money hidden. Logged-in users with state 4 get the estimated
 * earnings in tv_make_money, plus the upgrade earnings in tv_next_money with a gold 升 badge.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.utils.ActionUtils;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.widget.CustomVerticalCenterSpan;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeBean.ResultBean.GoodsListBean, BaseViewHolder> {
    public HomeListAdapter(int layoutResId, @Nullable List<HomeBean.ResultBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ResultBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        GlideUtil.loadImageViewLoding(mContext, item.getOriginalImg(), iv_goods, R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
        boolean onlyQiXiGoods = ActionUtils.checkIsQiXiAction(mContext, item.getGoodsId());
        if (onlyQiXiGoods) {
            helper.setVisible(R.id.iv,true);
            helper.setVisible(R.id.tv_price_first,true);
            helper.setVisible(R.id.tv_price_second,true);
            // Truncates, so "59.90" shows as 59; a non-numeric price makes parseDouble throw.
            helper.setText(R.id.tv_price_first, "" + (int) Double.parseDouble(item.getShopPrice()));
            SpannableString spannableString = new SpannableString("￥" + (int) Double.parseDouble(item.getMarketPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price_second, spannableString);
        } else {
            // Explicit hiding keeps a reused row from showing the previous item's promo prices.
            helper.setVisible(R.id.iv,false);
            helper.setVisible(R.id.tv_price_first,false);
            helper.setVisible(R.id.tv_price_second,false);
        }
        helper.setText(R.id.tv_sales_sum, "销量 " + item.getSalesSum());
        helper.setText(R.id.tv_price, "￥" + item.getShopPrice());
        //未登录或 state 不为 4 时只显示预估赚
        if (!MyApplicationLike.isLogin || MyApplicationLike.state != 4) {
            // Spans use fixed offsets: for 预估赚￥3.5, characters 0 to 2 (预估赚) get the span built
            // with 9, character 3 (￥) the one with 10, and the amount from 4 onward the one with
            // 12.
            SpannableString spannableString = new SpannableString("预估赚￥" + item.getCurrentMoney());
            spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 9), 0, 3, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 10), 3, 4, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 12), 4, spannableString
                    .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView tv_next_money = helper.getView(R.id.tv_next_money);
            tv_next_money.setText(spannableString, TextView.BufferType.SPANNABLE);
            tv_next_money.setTextColor(Color.argb(0xff, 0xfD, 0x55, 0x48));

            // In this branch the badge reads 赚 on a red circle; the other branch turns the same
            // view into a gold 升 badge.
            helper.setText(R.id.tv_up_bg, "赚");
            helper.setTextColor(R.id.tv_up_bg, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_up_bg, R.drawable.bg_red_circle);
            // Hides the separate earnings block, so only the tv_next_money line carries the amount
            // here.
            helper.setVisible(R.id.ll_make_money, false);
            helper.setBackgroundRes(R.id.ll_up_bg, R.drawable.bg_goods_home_fragment_red);
            // Returning here skips the two-line earnings layout below.
            return;
        }
        //当前返利 即 赚 的部分
        SpannableString spannableString = new SpannableString("预估赚￥" + item.getCurrentMoney());
        spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 9), 0, 3, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 10), 3, 4, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomVerticalCenterSpan(mContext, 12), 4, spannableString
                .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv_make_money = helper.getView(R.id.tv_make_money);
        tv_make_money.setText(spannableString, TextView.BufferType.SPANNABLE);
        tv_make_money.setTextColor(Color.argb(0xff, 0xfD, 0x55, 0x48));
        helper.setText(R.id.tv_mk_bg, "赚");
        helper.setTextColor(R.id.tv_up_bg, Color.BLACK);
        helper.setBackgroundRes(R.id.tv_mk_bg, R.drawable.bg_red_circle);

        //升级赚
        SpannableString next = new SpannableString("升级赚￥" + (TextUtils.isEmpty(item.getNextMoney()) ?
                "0.00" : item.getNextMoney()));
        // An empty or null nextMoney shows as 0.00, giving 升级赚￥0.00; the spans split 升级赚, ￥ and
        // the amount at the same offsets 3 and 4.
        next.setSpan(new CustomVerticalCenterSpan(mContext, 9), 0, 3, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        next.setSpan(new CustomVerticalCenterSpan(mContext, 10), 3, 4, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        next.setSpan(new CustomVerticalCenterSpan(mContext, 12), 4, next.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv_next_money = helper.getView(R.id.tv_next_money);
        tv_next_money.setText(next, TextView.BufferType.SPANNABLE);
        // The badge view used by the other branch is relabelled 升 and given the gold background.
        helper.setText(R.id.tv_up_bg, "升");
        helper.setBackgroundRes(R.id.tv_up_bg, R.drawable.bg_gold_circle);
        // Shown again because a reused row may have been hidden by the other branch.
        helper.setVisible(R.id.ll_make_money, true);

        // The row background likewise switches back from the red variant used in the other branch.
        helper.setBackgroundRes(R.id.ll_up_bg, R.drawable.bg_goods_home_fragment);
    }
}
