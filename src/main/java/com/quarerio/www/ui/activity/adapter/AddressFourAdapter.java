/*
 * Lists the innermost level of AddressAllBean, the ChildrenBean entries under a ChildrenBeanX, as
 * one row per entry that shows only the entry's label.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.AddressAllBean;

import java.util.List;

public class AddressFourAdapter extends BaseQuickAdapter<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public AddressFourAdapter(int layoutResId, @Nullable List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean item) {
        // Whatever row layout the caller passes to the constructor must contain a tv_text view to
        // receive this label.
        helper.setText(R.id.tv_text, item.getLabel());
    }
}
