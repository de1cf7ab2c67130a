/*
 * Builds a full-width category popup, shows it just below an anchor view and returns it. The popup
 * holds a four-column grid backed by the caller's adapter and stretches down to the bottom of the
 * screen. Tapping the ll_all layout or touching outside the popup dismisses it. When a listener is
 * given, it is told after the popup is shown and again on every dismissal.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quarerio.www.R;
import com.quarerio.www.mInterface.PopupInterface;
import com.quarerio.www.ui.fragment.adapter.HomePopAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BasePopuUtil {


    public static PopupWindow showWindow(Context mContext, HomePopAdapter mAdapter
            , View view, PopupInterface mPopuLister) {
        View mPupView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_fenlei, null);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] screen = ScreenUtil.getScreen(mContext);
        // This is the anchor's own height in pixels, used below to start the popup at the anchor's
        // bottom edge.
        int height = view.getBottom() - view.getTop();
        final PopupWindow mWindow;
        // The height is the screen[1] value minus the anchor's top on screen minus its height. For
        // example, 1920 − 300 − 100 = 1520 px, which fills from the anchor's bottom edge down to
        // y=1920.
        mWindow = new PopupWindow(mPupView, ViewGroup.LayoutParams.MATCH_PARENT,
                screen[1] - location[1] - height);
        RecyclerView mRecyclerView = mPupView.findViewById(R.id.popRecyclerView);
        LinearLayout mLinearLayout = mPupView.findViewById(R.id.ll_all);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mWindow.dismiss();
                // The click is reported to the Sensors Data analytics SDK after dismissing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // With both outside-touchable and focusable set, a touch outside the popup dismisses it
        // and the popup takes key input.
        mWindow.setOutsideTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setAnimationStyle(R.style.AnimpPopu);
        mWindow.showAsDropDown(view);
        // showSuccess runs synchronously right after showing, before the dismiss listener is
        // attached.
        if (mPopuLister != null) {
            mPopuLister.showSuccess();
        }
        // This fires for every dismissal path, including the ll_all click and outside touches.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopuLister != null) {
                    mPopuLister.dismissSuccess();
                }
            }
        });
        return mWindow;
    }
}
