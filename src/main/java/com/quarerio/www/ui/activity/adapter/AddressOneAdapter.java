/*
 * Lists ChildCityBean results as single-text rows. Each row shows the result's name, where the
 * AddressAllBean adapters show a label.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.ChildCityBean;

import java.util.List;

public class AddressOneAdapter extends BaseQuickAdapter<ChildCityBean.ResultBean, BaseViewHolder> {
    public AddressOneAdapter(int layoutResId, @Nullable List<ChildCityBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildCityBean.ResultBean item) {
        // The layout id comes from the caller, so any layout used here must define tv_text.
        helper.setText(R.id.tv_text, item.getName());
    }
}
