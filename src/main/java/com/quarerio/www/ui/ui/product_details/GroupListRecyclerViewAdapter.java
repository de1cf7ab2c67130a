/*
 * Shows up to two group-buy entries from a GoodsActionGroupBean, each with an avatar, a masked
 * phone number, how many people are still needed, and a live countdown. The constructor copies
 * each entry's createdAt, made positive, into timeList as seconds left. It then starts a Timer
 * that decrements every value once a second on the Timer's own thread and posts an empty message
 * to a Handler. The Handler's callback calls notifyDataSetChanged, so the rows rebind with the new
 * times. destroy() must be called when the page goes away, to stop the ticks and drop any queued
 * refreshes.
 */
package com.quarerio.www.ui.ui.product_details;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.www.R;
import com.quarerio.www.beanII.GoodsActionGroupBean;
import com.quarerio.www.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class GroupListRecyclerViewAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private final Context context;
    private final GoodsActionGroupBean data;
    //请求更新
    private Handler handler;
    /**
     * Parallel to data.getList(): index i holds the seconds left for entry i. It covers every
     * entry, even though only the first two are ever shown.
     */
    private List<Long> timeList = new ArrayList<>();
    private Timer timer;
    private TimerTask task;
    private OnItemBtnClickListener listener;


    public GroupListRecyclerViewAdapter(Context context, GoodsActionGroupBean data) {
        this.context = context;
        this.data = data;
        if (this.data != null) {
            if (this.data.getList() != null) {
                for (int i = 0; i < this.data.getList().size(); i++) {
                    // The absolute value is used so the countdown never starts from a negative
                    // number.
                    timeList.add(Math.abs(this.data.getList().get(i).getCreatedAt()));
                }
            }
        }

        // The Handler binds to the Looper of the thread that builds the adapter, normally the main
        // thread. This lets refreshes requested from the Timer thread run where
        // notifyDataSetChanged may be called.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                notifyDataSetChanged();
                return false;
            }
        });

        startTimerTask();
    }

    /**
     * Each call creates a new Timer and task. The constructor calls it once, and destroy() cancels
     * that Timer.
     */
    private void startTimerTask() {
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                // Runs on the Timer thread and replaces each value in place.
                for (int i = 0; i < timeList.size(); i++) {
                    long data = timeList.get(i);
                    data--;
                    // Clamping at zero keeps a finished countdown at 00:00:00 instead of going
                    // negative.
                    if (data < 0) data = 0;
                    timeList.set(i, data);
                }
                // A refresh is posted on every tick, even after all countdowns reach zero.
                handler.sendEmptyMessage(0);
            }
        };
        // No initial delay and a 1000 ms period, so the first tick runs at once and the first
        // value shown is already one second lower.
        timer.schedule(task, 0, 1000);
    }

    //页面销毁时，停止
    public void destroy() {
        // A cancelled Timer cannot be scheduled again. Removing all messages stops
        // notifyDataSetChanged from running after the page is gone.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_details_group_list_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, final int position) {
        // position is always 0 or 1 here, because getItemCount caps the list at two.
        GoodsActionGroupBean.groupBean bean = data.getList().get(position);
        GlideUtil.loadImageView(context, bean.getHeadPic(), holder.mIvImg);
        String phone = bean.getMobile();
        // Keeps the first three and last four characters, for example 13812345678 becomes
        // 138****5678. A mobile number shorter than four characters makes substring throw.
        phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        holder.mTvPhone.setText(phone);
        // People still needed to complete the group, for example a group size of 5 with num 3
        // shows 还差2人成团.
        int cha = data.getGroupNum() - bean.getNum();
        holder.mTvNumber.setText("还差" + cha + "人成团");

        // Each part is prefixed with "00" and cut to its last two digits. For example, 3725 s
        // gives 01:02:05. Hours above 99 lose their leading digits: 360000 s becomes 00:00:00.
        Long time = timeList.get(position);
        // 剩余秒数格式化为 hh:mm:ss
        String hh = "00" + String.valueOf(time / 3600);
        hh = hh.substring(hh.length() - 2);
        String mm = "00" + String.valueOf(time / 60 % 60);
        mm = mm.substring(mm.length() - 2);
        String ss = "00" + String.valueOf(time % 60);
        ss = ss.substring(ss.length() - 2);
        holder.mTvTime.setText("剩余：" + hh + ":" + mm + ":" + ss);

        // The listener gets the whole GoodsActionGroupBean, not this row's entry, together with
        // the row position.
        holder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBtnClick(view, position, data);
                }
                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the visible rows at two. A list of five shows 2, and a null bean or a null list
        // shows 0.
        return data != null ? (data.getList() != null ? data.getList().size() > 2 ? 2 : data.getList().size() : 0) : 0;
    }

    /**
     * The listener may be null, in which case button clicks only reach the analytics call.
     */
    public void setOnAddGroupBtnClickListener(OnItemBtnClickListener listener) {
        this.listener = listener;
    }
}
