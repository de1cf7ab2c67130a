/*
 * Lists orders with status WAITSEND page by page. initView sets up the list, fetches page 1, then
 * enables load-more, which raises pageNum and fetches again. Each successful reply is appended to
 * resultBeanList, the list the adapter displays. An empty result shows a no-orders placeholder
 * whose image leads back to MainActivity. Pull-to-refresh is switched off, so only load-more
 * drives paging; isRefresh records which kind of request is in flight for the error path.
 */
package com.quarerio.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarerio.www.R;
import com.quarerio.www.bean.OrderListBean;
import com.quarerio.www.bean.TestBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.OrderDetailActivity;
import com.quarerio.www.ui.activity.adapter.OrderAdapter;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * Page to request next; it starts at 1 and moves up by one with each load-more.
     */
    private int pageNum = 1;
    /**
     * True for the first load and for refreshes, false for load-more; only onError reads it.
     */
    private boolean isRefresh = true;
    OrderAdapter orderAdapter;
    /**
     * Shared with the adapter, which shows whatever this list holds, so replies are added to it in
     * place rather than replacing it.
     */
    List<OrderListBean.ResultBean> resultBeanList=new ArrayList<>();
    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_home, null);
        return view;
    }

    @Override
    public void initView(View rootView) {
        // The adapter is created before the request so the reply has something to update.
        initRecyclerView();
        getData();
        initRefresh();
    }

    private void initRecyclerView() {
        TestBean bean=new TestBean("订单编号：32589749845089","content");
        List<TestBean> list=new ArrayList<>();
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);

        orderAdapter=new OrderAdapter(R.layout.item_order,resultBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderAdapter);


        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Util.startActivity(getContext(), OrderDetailActivity.class);
            }
        });
    }

    private void initRefresh() {
        // Only load-more is active; onRefresh stays in the listener, but no pull can trigger it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. after page 2, load-more asks for page 3; if that fails, onError puts
                // pageNum back to 2 so the next load-more asks for 3 again.
                pageNum++;
                isRefresh = false;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                getData();
            }
        });

    }


    public void getData() {
        Map<String, String> map= new HashMap<>();
        // Only orders with this status are requested, and no page size is sent.
        map.put("orderStatus","WAITSEND");
        map.put("pageNum",String.valueOf(pageNum));

        RxHttpUtils.createApi(ApiService.class).orderList(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<OrderListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        // Both indicators are stopped whichever kind of request failed, so the
                        // list does not stay in a loading state.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed page is asked for again by the next load-more.
                        if (!isRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    protected void onSuccess(OrderListBean bean) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A code other than 200 shows the server's message and leaves the list
                        // unchanged.
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(getActivity(), bean.getMessage());
                        } else {
                            resultBeanList.addAll(bean.getResult());
                            // The placeholder depends on the accumulated list, so an empty later
                            // page keeps the earlier orders on screen.
                            if(resultBeanList.size()==0){
                                no_data.setVisibility(View.VISIBLE);
                                iv_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_order));
                            }else{
                                no_data.setVisibility(View.GONE);
                            }
                            orderAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @OnClick(R.id.iv_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img: {
                Intent intent1 = new Intent(getActivity(), MainActivity.class);
                // 清空堆栈，跳转到MainActivity对应的tab
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("jumpToTab", "1");
                getActivity().startActivity(intent1);
            }
            break;
        }
    }
}
