/*
 * Adapts CheeseSchoolBean items to cheese_school_rv_item rows, each showing a title, a relative
 * publish time and a thumbnail. A tap anywhere on a row is reported with its position to an
 * optional OnItemClickListener.
 */
package com.quarerio.www.ui.ui.found;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.www.R;
import com.quarerio.www.beanII.CheeseSchoolBean;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MGMSecondItemRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderSecond> {
    private final Context mContext;
    /**
     * The list passed to the constructor is kept by reference, so setData clears and refills that
     * same list object; null means zero rows.
     */
    private List<CheeseSchoolBean> mData;
    private OnItemClickListener listener;

    public MGMSecondItemRecyclerViewAdapter(Context context, List<CheeseSchoolBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolderSecond onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cheese_school_rv_item, viewGroup, false);
        return new ViewHolderSecond(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderSecond viewHolder, int i) {
        // getItemCount returns zero while mData is null, so binding only happens once the list
        // exists.
        CheeseSchoolBean schoolBean = mData.get(i);
        viewHolder.mTvTitle.setText(schoolBean.getTitle());
        viewHolder.mTvTime.setText(TimeUtils.getDurationDescription(schoolBean.getPublishTime()));
        GlideUtil.loadImageView(mContext, schoolBean.getThumb(), viewHolder.mIv);
        // The listener is set again on every bind, so a recycled row reports the position it was
        // last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the contents by clearing the existing list in place, appending through addData, and
     * then notifying once.
     */
    public void setData(List<CheeseSchoolBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        addData(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the RecyclerView sees new rows only after a notify call such
     * as the one in setData. data must not be null, because addAll is called on it.
     */
    public void addData(List<CheeseSchoolBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
