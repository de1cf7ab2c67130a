/*
 * Shows saved addresses as rows with a slide-out action. A caller fills the list through setList
 * and reacts to taps through DeletedItemListener. A row-body tap reports the address id plus the
 * shown title and address, a slide-action tap asks for deletion, and a default-control tap asks to
 * make the row default. Rows disappear only when removeDataByPosition is called. The edit icon
 * opens AddressAddActivity itself, passing the row's bean as a Serializable extra.
 */
package com.quarerio.www.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.bean.AddressListBean;
import com.quarerio.www.ui.activity.AddressAddActivity;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.SlideSwapAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecOtherTypeAdapter extends RecyclerView.Adapter<RecOtherTypeAdapter.RecViewholder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is the adapter's own list. setList copies the incoming elements into it, so later
     * changes to the caller's list are not seen.
     */
    private List<AddressListBean.ResultBean> data = new ArrayList<>();

    public RecOtherTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * When isFirst is true the contents are replaced, and when it is false new rows are appended.
     * With 10 rows shown, a false call with 10 more gives 20 rows, and a true call gives 10. A
     * null list throws from addAll.
     */
    public void setList(List<AddressListBean.ResultBean> list, boolean isFirst) {
        if (isFirst) data.clear();
        data.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setDeletedItemListener(DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    private DeletedItemListener deletedItemListener;


    /**
     * deleted and setDefault receive getAdapterPosition at tap time. That value can be
     * RecyclerView.NO_POSITION (-1) while the list is changing.
     */
    public interface DeletedItemListener {
        void deleted(int position);

        void onItem(int addressId, String title, String address);

        void setDefault(int position);
    }

    /**
     * Positions out of range, including -1, are ignored. After a removal, the rows from position
     * to the end are marked changed, so they rebind and their click handlers capture their new
     * positions. For example, removing index 2 from 5 rows leaves 4 rows and refreshes indices 2
     * and 3.
     */
    public void removeDataByPosition(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_address_list, parent, false);
        return new RecViewholder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecViewholder holder, final int position) {
        // The full address joins province, city, district, town and street with no separators. A
        // null part appears as the text "null".
        final String address = data.get(position).getProvinceName() + data.get(position).getCityName() + data.get(position).getDistrictName() + data.get(position).getTownName() + data.get(position).getAddress();
        // The title is the consignee and mobile separated by five spaces. onItem rebuilds the same
        // string.
        holder.tv_title.setText(data.get(position).getConsignee() + "     " + data.get(position).getMobile());
        holder.tv_address.setText(address);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    deletedItemListener.onItem(data.get(position).getAddressId(),data.get(position).getConsignee() + "     " + data.get(position).getMobile(),address);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.slide.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    deletedItemListener.deleted(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.item_default.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    deletedItemListener.setDefault(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The bean is cast to Serializable for the extra, so AddressListBean.ResultBean
                // must implement it or this cast throws.
                Intent intent = new Intent(context,AddressAddActivity.class);
                intent.putExtra("AddressBean", (Serializable) data.get(position));
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only an isDefault value of exactly 1 shows the badge. Both branches are needed because a
        // holder recycled from a default row would otherwise keep the badge visible.
        if (data.get(position).getIsDefault() == 1) {
            holder.tv_default.setVisibility(View.VISIBLE);
        } else {
            holder.tv_default.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Converts dp to pixels, rounding half up by adding 0.5 before truncation. For example, 15 dp
     * at density 1.5 is 22.5, plus 0.5 gives 23.0, which becomes 23.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * ll_item is the foreground view that slides. The revealed action area is 160 dp wide,
     * converted with dip2px above.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements SlideSwapAction {
        public TextView slide;
        public TextView item_default;
        public LinearLayout ll_item;
        public ImageView iv_edit;
        public TextView tv_title;
        public TextView tv_address;
        public TextView tv_default;

        public RecViewholder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            slide = itemView.findViewById(R.id.item_slide);
            item_default = itemView.findViewById(R.id.item_default);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            tv_default = itemView.findViewById(R.id.tv_default);
        }

        @Override
        public float getActionWidth() {
            return dip2px(slide.getContext(), 160);
        }

        @Override
        public View ItemView() {
            return ll_item;
        }
    }
}
