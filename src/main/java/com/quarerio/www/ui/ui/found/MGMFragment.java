/*
 * Hosts a ViewPager under a pair of title tabs and keeps the tab highlight in step with the
 * current page. Tapping a tab moves the pager to page 0 or 1, and the page-change listener then
 * calls titleSelector with the one-based item, so the page decides which tab looks selected.
 * initView creates MGMPresenterImpl with this fragment as its view, and onViewCreated sets up the
 * pager.
 */
package com.quarerio.www.ui.ui.found;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarerio.www.R;
import com.quarerio.www.ui.fragment.BaseFragment;
import com.quarerio.www.ui.fragment.presenter.MGMPresenterImpl;

public class MGMFragment extends BaseFragment implements MGMView{
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    MGMPresenterImpl presenter;

    private MGMViewPagerAdapter mAdapter;
    private PresenterMGMFragment p;

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the layout in the inherited view field as well as returning it.
        view = inflater.inflate(R.layout.fragment_mgm,container,false);
        return view;
    }

    @Override
    public void initView(View view) {
        // The presenter receives the host activity and this fragment, which acts as its MGMView.
        presenter = new MGMPresenterImpl(getActivity(),this);
        presenter.initialized();
        mTitleLin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }

    private void initData() {
        // Highlights the left tab before the adapter is attached, matching page 0.
        titleSelector(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based but titleSelector items are one-based, so page 1 becomes
                // item 2 and lights the right tab.
                titleSelector(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter gets this fragment's child FragmentManager, so any fragments it adds are
        // nested under this fragment.
        mAdapter = new MGMViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void titleSelector(int item) {
        // Only item 2 selects the right tab; any other value, including 1, selects the left. The
        // selected tab gets white text on share_title_cb_checked, and the other gets the argb
        // color with no background.
        if (2 == item) {
            tvTitleLeft.setTextColor(Color.argb(0xff, 0xf7, 0x2e, 0x3e));
            tvTitleRight.setTextColor(Color.WHITE);
            tvTitleLeft.setBackground(null);
            tvTitleRight.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.share_title_cb_checked));
        } else {
            tvTitleRight.setTextColor(Color.argb(0xff, 0xf7, 0x2e, 0x3e));
            tvTitleLeft.setTextColor(Color.WHITE);
            tvTitleRight.setBackground(null);
            tvTitleLeft.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.share_title_cb_checked));
        }
    }

    @OnClick({R.id.tv_title_left, R.id.tv_title_right})
    public void titleClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                // Tab styling is not changed here; it follows through onPageSelected when the page
                // actually changes.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_title_right:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
