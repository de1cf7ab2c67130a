/*
 * Binds each category entry of the home goods data to a cell with its mobile name and image,
 * loaded through GlideUtil.loadImageViewLoding.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.HomeGoodsListBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class HomeGoodsHeadAdapter extends BaseQuickAdapter<HomeGoodsListBean.ResultBean.CategoryListBean, BaseViewHolder> {
    public HomeGoodsHeadAdapter(int layoutResId, @Nullable List<HomeGoodsListBean.ResultBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean.ResultBean.CategoryListBean item) {
        helper.setText(R.id.tv_text, item.getMobileName());
        ImageView iv_img = helper.getView(R.id.iv_img);
        // default_fenlei_item is passed for both drawable arguments, so the same image is used
        // whichever of them the loader applies.
        GlideUtil.loadImageViewLoding(mContext, item.getImage(), iv_img, R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
    }
}
