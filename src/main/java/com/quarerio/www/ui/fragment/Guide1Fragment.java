/*
 * Inflates the guide1 layout and forwards its lifecycle and click events to the Sensors Data
 * tracking helper. Each override calls the superclass first and then the matching
 * SensorsDataAutoTrackHelper method, so the fragment behaves as a plain Fragment apart from the
 * tracking.
 */
package com.quarerio.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarerio.www.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class Guide1Fragment extends Fragment implements View.OnClickListener {
    private ImageView imageView;
    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means the root element's layout_ attributes are not applied,
        // as the note in GoodsHomeFragment1 describes.
        mView = inflater.inflate(R.layout.guide1, null);

        return mView;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click; nothing in this class registers it as a listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports show and hide changes, which occur when the fragment is hidden rather than
        // removed.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint after Fragment has stored it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
