/*
 * Binds each second-level category entry to a row showing its mobile name and image, passing
 * default_fenlei_item to GlideUtil.loadImageViewError along with the image.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.CategorySecondBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class FenleiRightAdapter extends BaseQuickAdapter<CategorySecondBean.ResultBean.CategoryListBean, BaseViewHolder> {

    public FenleiRightAdapter(int layoutResId, @Nullable List<CategorySecondBean.ResultBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySecondBean.ResultBean.CategoryListBean item) {
        helper.setText(R.id.tv_text, item.getMobileName());
        ImageView iv_img = helper.getView(R.id.iv_img);
        // item.getImage() is passed as given; no check for an empty value is made here.
        GlideUtil.loadImageViewError(mContext, item.getImage(), iv_img, R.mipmap.default_fenlei_item);
    }
}
