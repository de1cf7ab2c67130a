/*
 * Fills one goods row with its title, image, remark, estimated and upgrade earnings, prices and
 * sales count. Goods for which ActionUtils.checkIsQiXiAction returns true also get a promo row
 * with a whole-number shop price and a struck-through market price; for all other goods those
 * three views are hidden.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.GoodsListBean;
import com.quarerio.www.utils.ActionUtils;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {

    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadImageViewLoding(mContext, item.getOriginalImg(), iv_goods_img, R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
        // This check runs on every bind, so the promo views are shown or hidden again each time a
        // row is reused.
        boolean onlyQiXiGoods = ActionUtils.checkIsQiXiAction(mContext, item.getGoodsId());
        if (onlyQiXiGoods) {
            helper.setVisible(R.id.iv,true);
            helper.setVisible(R.id.tv_price_first,true);
            helper.setVisible(R.id.tv_price_second,true);
            // The cast truncates the parsed price, so "59.90" becomes 59; text that is not a
            // number makes parseDouble throw NumberFormatException.
            helper.setText(R.id.tv_price_first, "" + (int) Double.parseDouble(item.getShopPrice()));
            SpannableString spannableString = new SpannableString("￥" + (int) Double.parseDouble(item.getMarketPrice()));
            // The strike covers the whole string, currency sign included.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price_second, spannableString);
        } else {
            // Hiding the views explicitly matters because rows are reused; a row that once held
            // promo goods would otherwise keep its promo views.
            helper.setVisible(R.id.iv,false);
            helper.setVisible(R.id.tv_price_first,false);
            helper.setVisible(R.id.tv_price_second,false);
        }
        helper.setText(R.id.tv_goodsRemark, item.getGoodsRemark());
        // Built by concatenation, so currentMoney "3.50" gives 预估赚3.50元.
        helper.setText(R.id.currentMoney, "预估赚" + item.getCurrentMoney() + "元");
        //升级赚  没有的隐藏
        if (!TextUtils.isEmpty(item.getNextMoney())) {
            helper.setText(R.id.nextMoney, "升级赚" + item.getNextMoney() + "元");
            helper.getView(R.id.nextMoney).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.nextMoney).setVisibility(View.GONE);
        }
        // Here the shop price is shown as given, not truncated as in the promo row.
        helper.setText(R.id.shopPrice, item.getShopPrice());
        helper.setText(R.id.marketPrice, "¥" + item.getMarketPrice());
        helper.setText(R.id.salesSum, item.getSalesSum() + "人已购买");
    }
}
