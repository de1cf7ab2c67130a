/*
 * Shows SetCartBean cart lines read-only, with name, image, optional spec text, price after a
 * currency sign and a quantity such as X2. Unlike ShoppingCartAdapter, it sets no click handlers
 * and offers no listeners.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.SetCartBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class ShoppingCartAfterAdapter extends BaseQuickAdapter<SetCartBean.DataBean.CartListBean, BaseViewHolder> {
    public ShoppingCartAfterAdapter(int layoutResId, @Nullable List<SetCartBean.DataBean.CartListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetCartBean.DataBean.CartListBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        GlideUtil.loadImageViewError(mContext, item.getOriginal_img(), helper.getView(R.id.iv_goods_img),R.mipmap.default_img_just);
        // A null or empty spec makes the view INVISIBLE, which keeps its space. Both branches are
        // needed because recycled rows keep their previous visibility.
        if (!TextUtils.isEmpty(item.getSpec_key_name())) {
            helper.getView(R.id.tv_guige).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_guige, item.getSpec_key_name());
        } else {
            helper.getView(R.id.tv_guige).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_total, "\u00A5" + item.getMember_goods_price());
        // A goods_num of 3 is shown as "X3", and the trailing empty string adds nothing.
        helper.setText(R.id.tv_num, "X" + item.getGoods_num() + "");
    }
}
