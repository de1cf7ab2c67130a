/*
 * Lists one row per SpecificationFilterBean, showing the spec name and a TagGroup of its options,
 * followed by one extra quantity-stepper row. getItemViewType returns 1 only for the position just
 * past the data and 0 otherwise. onCreateViewHolder inflates the matching layout into the shared
 * ViewHolder. In each spec row, the checked option is chosen by matching the underscore-separated
 * ids in specKey against the option ids. Tag taps and quantity changes are forwarded to the
 * OnTagClickListener.
 */
package com.quarerio.www.ui.ui.product_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.www.R;

import java.util.ArrayList;
import java.util.List;

class PopupWindowRvAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private List<SpecificationFilterBean> mData;
    private final String specKey;
    /**
     * Quantity held by the adapter, starting at 1. The minus button never lets it drop below 1,
     * and there is no upper bound.
     */
    private int goodsNumber = 1;

    public PopupWindowRvAdapter(Context context, List<SpecificationFilterBean> data, String specKey) {
        this.mContext = context;
        this.mData = data;
        this.specKey = specKey;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list is replaced by an empty one here, before any bind reads mData.size(). With
        // no data, the only row is the quantity row at position 0.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // For example, with two spec groups, positions 0 and 1 are spec rows (type 0) and position
        // 2 is the quantity row (type 1).
        return position == mData.size() ? 1 : 0;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.spec_popup_rv_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.rv_sku_number_select, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // This branch only touches the stepper views, which come from the rv_sku_number_select
        // layout.
        if (position == mData.size()) {
            holder.mIvAdd.setOnClickListener(
                    v -> {
                        goodsNumber++;
                        holder.mTvGoodsNumber.setText(String.valueOf(goodsNumber));
                        if (listener != null) {
                            listener.goodsNumber(goodsNumber);
                        }
                    });
            holder.mIvSub.setOnClickListener(v -> {
                goodsNumber--;
                if (goodsNumber < 1) {
                    goodsNumber = 1;
                }
                holder.mTvGoodsNumber.setText(String.valueOf(goodsNumber));
                if (listener != null) {
                    listener.goodsNumber(goodsNumber);
                }
            });
        } else {
            final SpecificationFilterBean bean = mData.get(position);

            String key = bean.getName();
            holder.mTvSkuName.setText(key);
            final List<GoodsSpecificationBean> itemname = bean.getItemname();

            // For example, specKey "12_34" checks each id against this row's options. The last id
            // that matches sets checkTagIndex, and with no match the first option stays checked.
            // An empty option list makes the get(checkTagIndex) call below throw.
            String[] keySplit = specKey.split("_");
            int checkTagIndex = 0;
            for (String str : keySplit) {
                for (int i = 0; i < itemname.size(); i++) {
                    GoodsSpecificationBean itemBean = itemname.get(i);
                    if (str.equals(String.valueOf(itemBean.getId()))) {
                        checkTagIndex = i;
                        break;
                    }
                }
            }

            // Kept in the same order as itemname, so a tapped tag's text maps back to its option
            // index.
            List<String> listTags = new ArrayList<>();
            // A rebound row starts from no tags, so its options are not added twice.
            holder.mTg.removeAllViews();
            for (GoodsSpecificationBean itemBean : itemname) {
                holder.mTg.addTag(itemBean.getItem());
                listTags.add(itemBean.getItem());
            }
            holder.mTg.checkTags(itemname.get(checkTagIndex).getItem());
            holder.mTg.setOnTagClickListener(tag -> {
                //点击的tag包含在list中则执行
                int index = listTags.indexOf(tag);
                if (listener != null && index >= 0) {
                    //第index个tag
                    //key
                    //value
                    listener.tagClick(index, bean.getName(), itemname.get(index).getId(), itemname.get(index));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of spec groups, for the trailing quantity row.
        return mData != null ? mData.size() + 1 : 1;
    }

    private OnTagClickListener listener;

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    void addOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }


}
