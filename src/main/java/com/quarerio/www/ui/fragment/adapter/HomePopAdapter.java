/*
 * Binds each home-category entry to one list row through BaseQuickAdapter: convert loads the
 * entry's image into iv_img through GlideUtil and puts its mobile name into tv_text.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class HomePopAdapter extends BaseQuickAdapter<HomeBean.ResultBean.CategoryListBean, BaseViewHolder> {
    public HomePopAdapter(int layoutResId, @Nullable List<HomeBean.ResultBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ResultBean.CategoryListBean item) {
        // R.mipmap.default_fenlei_item is passed for both of GlideUtil's drawable arguments, so a
        // row shows that image whenever the entry's own image is not displayed.
        GlideUtil.loadImageViewLoding(mContext, item.getImage(), helper.getView(R.id.iv_img), R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
        helper.setText(R.id.tv_text, item.getMobileName());
    }
}
