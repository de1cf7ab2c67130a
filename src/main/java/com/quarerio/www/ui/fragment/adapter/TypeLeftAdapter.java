/*
 * Supplies rows for the category page's left list from CategoryLeftBean.ResultBean items, showing
 * each item's mobile name. It paints the row at index selected in the highlight colors and every
 * other row in the normal colors. setList replaces the data and refreshes. changeSelected only
 * moves the index.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.bean.CategoryLeftBean;

import java.util.List;

/**
 * 分类页左侧一级分类列表, 选中项高亮
 */
public class TypeLeftAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryLeftBean.ResultBean> list;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selected = 0;

    public TypeLeftAdapter(Context context, List<CategoryLeftBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<CategoryLeftBean.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void changeSelected(int position) {
        // No refresh is triggered here; the caller must call notifyDataSetChanged for the new
        // highlight to appear.
        selected = position;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused, so both branches below set text color and background, because a
        // reused view may still carry the other style.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_left, parent, false);
        }
        TextView tvText = convertView.findViewById(R.id.tv_text);
        tvText.setText(list.get(position).getMobileName());
        if (position == selected) {
            tvText.setTextColor(Color.parseColor("#F72E3E"));
            tvText.setBackgroundColor(Color.WHITE);
        } else {
            tvText.setTextColor(Color.parseColor("#333333"));
            tvText.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        return convertView;
    }
}
