/*
 * Shows a vertical list of CheeseSchoolBean rows fed through PresenterMGMItemSchoolImpl. The
 * adapter starts empty and is passed to the presenter together with this fragment. Page 1 is
 * requested when the view is created, and each load-more callback calls getDataMore.
 */
package com.quarerio.www.ui.ui.found;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarerio.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MGMSecondFragment extends MGMItemFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    private PresenterMGMItemSchoolImpl p;

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mgm_fragmen_item_second, container,false);
        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // With null data the list shows zero rows until data is set.
        MGMSecondItemRecyclerViewAdapter adapter = new MGMSecondItemRecyclerViewAdapter(getContext(),null);
        mRv.setAdapter(adapter);

        // initRefresh runs before p is assigned; this works because the callbacks read p only when
        // they fire.
        initRefresh();

        p = new PresenterMGMItemSchoolImpl(this,adapter);
        p.getData(1);
    }

    private void initRefresh() {
        // Disables pull-to-refresh and both overscroll effects on the refresh layout.
        mSrl.setEnableRefresh(false);
        mSrl.setEnableOverScrollBounce(false);
        mSrl.setEnableOverScrollDrag(false);
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                p.getDataMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p.getData(1);
            }
        });
    }

    @Override
    public void initView(View view) {

    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void jumpType(View view){
        switch (view.getId()){
        }
    }
}
