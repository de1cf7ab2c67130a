/*
 * Lists the second level of AddressAllBean, the ChildrenBeanXX entries inside a CityListBean, as
 * one row per entry showing its label.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.AddressAllBean;

import java.util.List;

public class AddressTwoAdapter extends BaseQuickAdapter<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX, BaseViewHolder> {
    public AddressTwoAdapter(int layoutResId, @Nullable List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX item) {
        // A ChildrenBeanXX also holds ChildrenBeanX children, but this row shows only its own
        // label.
        helper.setText(R.id.tv_text, item.getLabel());
    }
}
