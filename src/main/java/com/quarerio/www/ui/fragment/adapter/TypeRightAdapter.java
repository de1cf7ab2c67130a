/*
 * Shows second-level categories, each as a titled row that holds a nested three-column grid of its
 * subcategories. convert sets the title, stores that row's inner RecyclerView in a field and then
 * calls setData, which gives the grid a new FenleiRightAdapter. Tapping a subcategory opens
 * GoodsListActivity with the subcategory's id and mobile name.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerio.www.R;
import com.quarerio.www.bean.CategorySecondBean;
import com.quarerio.www.ui.activity.GoodsListActivity;

import java.util.List;

public class TypeRightAdapter extends BaseQuickAdapter<CategorySecondBean.ResultBean, BaseViewHolder> {
    /**
     * Written by convert just before it calls setData, which reads it; calling setData at any
     * other time fills the grid of whichever row was bound last.
     */
    RecyclerView recyclerView;

    public TypeRightAdapter(int layoutResId, @Nullable List<CategorySecondBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySecondBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());

        recyclerView = helper.getView(R.id.recyclerView);
        setData(item.getCategoryList());
    }

    public void setData(final List<CategorySecondBean.ResultBean.CategoryListBean> categoryListBeans) {
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        FenleiRightAdapter adapter = new FenleiRightAdapter(R.layout.item_fenlei_right, categoryListBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                // Appending "" turns the id into a String extra, so an id of 42 is sent as the
                // text "42".
                intent.putExtra("categoryId", categoryListBeans.get(position).getId() + "");
                intent.putExtra("title", categoryListBeans.get(position).getMobileName());

                mContext.startActivity(intent);
            }
        });
    }
}
