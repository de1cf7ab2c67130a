/*
 * Shows a list of PullFenLeiBean.DataBean entries as item_fenlei rows, with at most one row
 * selected. setList swaps in a new list and redraws everything. Tapping a row reports its position
 * to the registered ItemClickCallBack, records it as the selected row and redraws all rows, so
 * only that row shows its iv_img marker. The selection starts at -1, so no marker shows until the
 * first tap.
 */
package com.quarerio.www.ui.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.bean.PullFenLeiBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PopFenleiAdapter  extends RecyclerView.Adapter<PopFenleiAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setList is called; setList stores the
     * caller's list itself rather than a copy.
     */
    public List<PullFenLeiBean.DataBean> datas = new ArrayList<PullFenLeiBean.DataBean>();
    Context context;
    public int selectTypeId;

    private ItemClickCallBack clickCallBack;
    // 选中的行，-1 为未选
    private int selected = -1;

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public void setClickCallBack(ItemClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    public void setList(List<PullFenLeiBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickCallBack.onItemClick(position);
                // Only the tapped row keeps the marker: the rows are redrawn from the selection.
                selected = position;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.tv_content.setText(datas.get(position).getSTORETYPE());
        // Holders are recycled, so the marker is set one way or the other on every bind. For
        // example, with selected = 2, row 2 shows it, and a holder that showed row 2 and is then
        // reused for row 5 hides it.
        viewHolder.imageView.setVisibility(position == selected ? View.VISIBLE : View.GONE);

    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so payloads never
     * produce a partial update here and every bind redraws the whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Keeps the row's root view, which receives the clicks, and its label and marker views, looked
     * up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view1;
        public TextView tv_content;
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            view1 = itemView;
            tv_content = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface ItemClickCallBack{
        void onItemClick(int position);
    }
}
