/*
 * Shows one category's goods as a paged vertical list whose header holds four sort buttons, a
 * price-direction icon and a four-column grid of subcategories. initView wires the views and
 * adapters, then initData posts categoryId, page size, page number and sort fields and either
 * replaces or appends the returned goods, depending on isRefresh. Load-more advances pageNum,
 * while a sort tap in onClick restarts at page 1, so pageNum, isRefresh, orderBy, orderType and
 * isUp are state shared by these paths. Both lists are handed to their adapters once and
 * afterwards only changed in place, followed by notifyDataSetChanged.
 */
package com.quarerio.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarerio.www.R;
import com.quarerio.www.bean.HomeGoodsListBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.GoodsListActivity;
import com.quarerio.www.ui.fragment.adapter.HomeGoodsHeadAdapter;
import com.quarerio.www.ui.fragment.adapter.HomeGoodsListAdapter;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsHomeFragment1 extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category id read from the fragment arguments and sent as categoryId on every request.
     */
    int typeId;
    RadioButton rb1,rb2,rb3,rb4;
    /**
     * Arrow icon beside the price button; setPriceIv picks its image from orderBy and isUp.
     */
    ImageView iv_price;

    /**
     * Backs homeHeadAdapter; cleared and refilled from every successful response, load-more pages
     * included.
     */
    List<HomeGoodsListBean.ResultBean.CategoryListBean> categoryListBeans=new ArrayList<>();
    /**
     * Backs homeListAdapter, so it must be changed in place rather than reassigned, or the adapter
     * keeps showing the old list.
     */
    List<HomeGoodsListBean.ResultBean.GoodsListBean> goodsListBeans = new ArrayList<>();

    private HomeGoodsListAdapter homeListAdapter;
    private HomeGoodsHeadAdapter homeHeadAdapter;
    /**
     * One-based page sent as pageNum; load-more increments it, and initData forces it back to 1
     * whenever isRefresh is set.
     */
    private int pageNum=1;
    /**
     * True means the next response replaces goodsListBeans; false means it is appended.
     */
    private boolean isRefresh=true;
    /**
     * Empty means no orderBy key is sent, which is the state rb1 selects.
     */
    private String   orderBy="";
    /**
     * Kept across taps: rb1 does not reset it, so after rb2 the default order is still requested
     * with "desc".
     */
    private String  orderType="asc";

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_home, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // Needs an arguments bundle from whoever creates the fragment; Bundle.getInt yields 0 when
        // "typeId" is absent.
        typeId = getArguments().getInt("typeId");
        // 解决inflate方法解析xml布局时，生成的RelativeLayout layoutparams丢失的问题，
        // RelativeLayout这些布局直接设置宽高无效 ，它们只有在父容器为RelativeLayout时，宽高才会生效。
        View  headView= LayoutInflater.from(getContext()).inflate(R.layout.home_headview1,view.findViewById(android.R.id.content),false);
        iv_price=headView.findViewById(R.id.iv_price);
        rb1=headView.findViewById(R.id.rb1);
        rb2=headView.findViewById(R.id.rb2);
        rb3=headView.findViewById(R.id.rb3);
        rb4=headView.findViewById(R.id.rb4);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        // setChecked does not fire the click listener, so marking the default order here sends no
        // extra request.
        rb1.setChecked(true);

        homeListAdapter=new HomeGoodsListAdapter(R.layout.item_home_goods,goodsListBeans);
        // As a header view, the sort bar and subcategory grid scroll together with the goods.
        homeListAdapter.addHeaderView(headView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(homeListAdapter);
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Util.startGoodsDetail(getActivity(),goodsListBeans.get(position).getGoodsId());
            }
        });

        homeHeadAdapter=new HomeGoodsHeadAdapter(R.layout.item_home_head,categoryListBeans);
        RecyclerView headRecyclerView=headView.findViewById(R.id.headRecyclerView);
        // Four subcategory cells per row in the header grid.
        GridLayoutManager manager2=new GridLayoutManager(getContext(),4);
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        headRecyclerView.setLayoutManager(manager2);
        headRecyclerView.setAdapter(homeHeadAdapter);
        homeHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Id and mobile name are passed as strings built with "" concatenation, so a null
                // name arrives as the text "null".
                Intent intent=new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("categoryId",""+ categoryListBeans.get(position).getId());
                intent.putExtra("title",""+ categoryListBeans.get(position).getMobileName());
                getActivity().startActivity(intent);
            }
        });

        // The first page is requested while isRefresh still holds its initial true, before the
        // load-more listener is attached.
        initData();
        initRefresh();
    }


    private void initRefresh() {
        // With pull-down off, page 1 is reloaded through initView and onClick rather than by the
        // user pulling.
        refreshLayout. setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout. setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout. setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing before the request means a failed load-more has to step back, which
                // onError does.
                pageNum++;
                isRefresh=false;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                isRefresh=true;
                initData();
            }
        });
    }

    private void initData() {
        // After several load-mores pageNum might be 4; a sort tap sets isRefresh, so this still
        // requests page 1.
        if (isRefresh)pageNum=1;
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", typeId);
        map.put("pageSize", Const.PAGESIZE);
        map.put("pageNum", pageNum);
        // TextUtils.isEmpty also covers null, so the key is only sent with a real sort column.
        if(!TextUtils.isEmpty(orderBy))
            map.put("orderBy",orderBy);
        map.put("orderType",orderType);
        // The map goes through Util.assemblyPost before ApiService.goodsList is called; the
        // observer below handles both outcomes.
        RxHttpUtils.createApi(ApiService.class).goodsList(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<HomeGoodsListBean>() {

            @Override
            protected void onError(String errorMsg) {
                ILog.e(errorMsg);
                // Both finish calls run on either outcome so neither the refresh header nor the
                // load-more footer stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed page is asked for again by the next load-more.
                if (!isRefresh) {
                    pageNum--;
                }
            }

            @Override
            protected void onSuccess(HomeGoodsListBean bean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A non-200 code shows the server message and leaves both lists and the load-more
                // setting as they were.
                if (bean.getCode() != 200){
                    UIHelper.ToastMessage(getActivity(), bean.getMessage());
                    return;
                }else {
                    if (isRefresh) {
                        goodsListBeans.clear();
                        goodsListBeans.addAll(bean.getResult().getGoodsList());
                    } else {
                        goodsListBeans.addAll(bean.getResult().getGoodsList());
                    }
                    // A page shorter than Const.PAGESIZE is taken as the last one and turns
                    // load-more off; a full page turns it back on, which matters after a sort tap
                    // restarts at page 1.
                    if (bean.getResult().getGoodsList().size()< Const.PAGESIZE){
                        refreshLayout. setEnableLoadMore(false);
                    }else{
                        refreshLayout. setEnableLoadMore(true);
                    }
                    categoryListBeans.clear();
                    categoryListBeans.addAll(bean.getResult().getCategoryList());
                    homeListAdapter.notifyDataSetChanged();
                    homeHeadAdapter.notifyDataSetChanged();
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

    /**
     * True while prices sort ascending; every other button resets it, so the next price tap starts
     * ascending.
     */
    boolean isUp=false;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Resets the icon first; setPriceIv below sets the final image for the chosen order.
        iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_all));
        // Each sort change reloads from page 1 and replaces the list.
        isRefresh=true;
        switch (v.getId()){
            case R.id.rb1:
                isUp=false;
                orderBy="";
                break;
            case R.id.rb2:
                isUp=false;
                orderBy="sales_sum";
                orderType="desc";
                break;
            case R.id.rb3:
                isUp=false;
                orderBy="on_time";
                orderType="desc";
                break;
            case R.id.rb4:
                // Repeated price taps alternate: first tap ascending with isUp true, second
                // descending, third ascending again.
                if (isUp){
                    isUp=false;
                    orderType="desc";
                }else{
                    isUp=true;
                    orderType="asc";
                }
                orderBy="shop_price";
                break;
            default:
                break;
        }
        setPriceIv();
        initData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setPriceIv() {
        // Up or down arrow only while sorting by shop_price; any other order shows the neutral
        // icon.
        if (orderBy.equals("shop_price")){
            if (isUp){
                iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
            }else{
                iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
            }
        }else{
            iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_all));
        }
    }
}
