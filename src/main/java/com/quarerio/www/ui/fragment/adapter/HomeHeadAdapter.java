/*
 * Binds each active-list entry of the home data to a cell showing its ad name and the image named
 * by its ad code.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.utils.GlideUtil;

import java.util.List;

public class HomeHeadAdapter extends BaseQuickAdapter<HomeBean.ResultBean.ActiveListBean, BaseViewHolder> {
    public HomeHeadAdapter(int layoutResId, @Nullable List<HomeBean.ResultBean.ActiveListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ResultBean.ActiveListBean item) {
        item.getJumpType();

        helper.setText(R.id.tv_text, item.getAdName());
        ImageView iv_img = helper.getView(R.id.iv_img);
        // adCode is used as the image source, with default_fenlei_item for both drawable
        // arguments.
        GlideUtil.loadImageViewLoding(mContext, item.getAdCode(), iv_img, R.mipmap.default_fenlei_item, R.mipmap.default_fenlei_item);
    }
}
