/*
 * Base for fragments. onCreateView has the subclass inflate its layout, looks up optional
 * title-bar views, binds ButterKnife, opens a fresh subscription container, and then passes the
 * view to initView. onDestroyView dismisses the loading dialog and disposes the subscriptions. The
 * other lifecycle overrides call super first and then report the event to the Sensors Data
 * tracking helper.
 */
package com.quarerio.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarerio.www.R;
import com.quarerio.www.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 功能描述：Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Title-bar views are found by id in initTitle. Each one is null when the subclass layout has
     * no view with that id, so callers must check before use.
     */
    public ImageView mBack;
    public ImageView mRight;
    public TextView mTitle;
    public TextView mRightTv;
    public View mTitleLin;
    protected View view;
    Unbinder unbinder;
    /**
     * Recreated on every onCreateView, so each view instance gets its own container rather than
     * reusing one already disposed.
     */
    protected CompositeDisposable mDisposable;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view must be assigned before initTitle, which searches it for the title-bar
        // ids.
        view = getMyView(inflater, container, savedInstanceState);
        initTitle();
        unbinder = ButterKnife.bind(this, view);
        // Created before initView, so a subclass can add subscriptions to it during setup.
        mDisposable = new CompositeDisposable();
        initView(view);
        return view;
    }

    private void initTitle() {
        mBack = view.findViewById(R.id.iv_back);
        mRight = view.findViewById(R.id.iv_right);
        mRightTv = view.findViewById(R.id.tv_right);
        mTitle = view.findViewById(R.id.tv_title);
        mTitleLin = view.findViewById(R.id.v_title_lin);
        // The back icon starts hidden, and a subclass that wants it must make it visible again.
        if (mBack != null) {
            mBack.setVisibility(View.GONE);
        }
        // Built from getActivity() during onCreateView, when the fragment is attached to its
        // activity.
        loadingDialog = new LoadingDialog(getActivity());
    }


    /**
     * 显示对话框
     */
    public void showLoadingDialog() {
        // The isShowing check makes a repeated call a no-op instead of showing the dialog again.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void hideLoadingDialog() {
        // Uses hide rather than dismiss, so the same dialog can be shown again later; dismissal
        // happens only in onDestroyView.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.hide();
    }


    /**
     * Subclasses inflate and return their root view here, and initView later receives this same
     * view after binding.
     */
    public abstract View getMyView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    /**
     * Each tracking override calls super before passing the event to the analytics helper, so the
     * fragment's own handling runs first.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed when the view is torn down, so the dialog does not stay up past the fragment's
        // view. The subscriptions in the container end with the view too.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
