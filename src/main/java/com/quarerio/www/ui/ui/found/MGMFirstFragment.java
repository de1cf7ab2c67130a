/*
 * Shows a vertical list through MGMFirstItemRecycleViewAdapter, filled by
 * PresenterMGMItemShareImpl, with paging driven by the SmartRefreshLayout. onViewCreated sets up
 * the list and refresh listener, then builds the presenter with this fragment and the adapter and
 * requests page 1. Load-more calls getDataMore. shareGoods opens a share dialog whose friend
 * option closes it and asks the presenter to share with the given position and ids.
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

import com.quarerio.www.R;
import com.quarerio.www.widget.MGMShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MGMFirstFragment extends MGMItemFragment implements MGMFirstItemView {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    private PresenterMGMItemShareImpl p;
    private MGMShareDialog dialog;

    @Override
    public void initView(View view) {

    }

    @Nullable
    @Override
    public View getMyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is stored in the inherited view field as well as returned.
        view = inflater.inflate(R.layout.mgm_fragmen_item_first, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MGMFirstItemRecycleViewAdapter adapter = new MGMFirstItemRecycleViewAdapter(getActivity());
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);

        // The listener is attached before p is assigned; this is fine because it reads p only when
        // a refresh or load-more fires.
        initRefresh();
        p = new PresenterMGMItemShareImpl(this, adapter);
        p.getData(1);
    }

    private void initRefresh() {

        // Pull-down refresh and over-scroll effects are turned off, but the listener still handles
        // both the refresh and the load-more callbacks.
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
    public void shareGoods(final int position, final int id, final int goodsId) {
        // A new dialog is built on every call, so the dialog field always holds the one opened
        // most recently.
        dialog = new MGMShareDialog(getContext());
        dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
            @Override
            public void wxtimeline() {
            }

            @Override
            public void wxfriend() {
                // The dialog closes first, then the presenter receives the position and ids
                // captured when shareGoods was called.
                dialog.dismiss();
                p.shareGoods(position, id, goodsId);
            }

            @Override
            public void cancel() {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


}
