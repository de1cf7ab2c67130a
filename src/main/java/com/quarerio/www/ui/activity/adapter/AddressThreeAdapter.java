/*
 * Lists the third level of AddressAllBean, the ChildrenBeanX entries under a ChildrenBeanXX, as
 * one row per entry showing its label. Its own ChildrenBean children have a separate adapter type.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.AddressAllBean;

import java.util.List;

public class AddressThreeAdapter extends BaseQuickAdapter<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX, BaseViewHolder> {
    public AddressThreeAdapter(int layoutResId, @Nullable List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX item) {
        // This uses the same tv_text contract as the other address adapters, and only the label is
        // bound.
        helper.setText(R.id.tv_text, item.getLabel());
    }
}
