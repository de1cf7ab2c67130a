/*
 * Fills one home goods row with its title, image, remark, prices, sales count and earnings, and
 * hides the upgrade-earnings line when the item has none. Unlike GoodsListAdapter, it has no promo
 * price views.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.HomeGoodsListBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class HomeGoodsListAdapter extends BaseQuickAdapter<HomeGoodsListBean.ResultBean.GoodsListBean, BaseViewHolder> {

    public HomeGoodsListAdapter(int layoutResId, @Nullable List<HomeGoodsListBean.ResultBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean.ResultBean.GoodsListBean item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadImageViewLoding(mContext, item.getOriginalImg(), iv_goods_img, R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
        helper.setText(R.id.tv_goodsRemark, item.getGoodsRemark());
        // currentMoney "3.50" yields 预估赚3.50元; a null value would print as the text null.
        helper.setText(R.id.currentMoney, "预估赚" + item.getCurrentMoney() + "元");
        //升级赚  没有的隐藏
        if (!TextUtils.isEmpty(item.getNextMoney())) {
            helper.setText(R.id.nextMoney, "升级赚" + item.getNextMoney() + "元");
            helper.getView(R.id.nextMoney).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the line takes no space; setting visibility on every
            // bind resets reused rows.
            helper.getView(R.id.nextMoney).setVisibility(View.GONE);
        }
        // The shop price is shown as given, with no parsing or rounding.
        helper.setText(R.id.shopPrice, item.getShopPrice());
        helper.setText(R.id.marketPrice, "¥" + item.getMarketPrice());
        helper.setText(R.id.salesSum, item.getSalesSum() + "人已购买");
    }
}
