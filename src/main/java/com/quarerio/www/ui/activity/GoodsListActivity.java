/*
 * Shows a paged, sortable list of goods from the goods filter API, optionally narrowed by a
 * category or keyword taken from the launching intent. Every query goes through initData, which
 * builds the request from the shared fields categoryId, keyWord, orderBy, orderType and pageNum.
 * Depending on isRefresh, it then replaces or extends resultBeans. The sort buttons, the search
 * box's search action and the load-more callback each set those fields first and then call
 * initData. resultBeans is the same list handed to the adapter, so each response edits it in place
 * and then notifies the adapter.
 */
package com.quarerio.www.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarerio.www.R;
import com.quarerio.www.bean.GoodsListBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.ui.fragment.adapter.GoodsListAdapter;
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

public class GoodsListActivity extends BaseActivity implements DemoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R.id.ll_search_title)
    LinearLayout ll_search_title;


    @BindView(R.id.et_input)
    EditText input;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.iv_price)
    ImageView iv_price;

    /**
     * Direction of the price sort, where true means ascending. It matters only while orderBy is
     * the price column, and the other sort buttons reset it to false.
     */
    boolean isUp = false;//价格默认

    @BindView(R.id.rb1)
    RadioButton rb1;

    @BindView(R.id.rb2)
    RadioButton rb2;

    @BindView(R.id.rb3)
    RadioButton rb3;

    @BindView(R.id.rb4)
    RadioButton rb4;

    DemoPresenterImpl presenter;
    GoodsListAdapter homeListAdapter;

    /**
     * One-based page index sent as pageNum. initData resets it to 1 on a refresh, each load-more
     * raises it by one, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Decides whether the next response replaces the list or is appended to it. Each caller sets
     * it before calling initData, which keeps the value for its own response.
     */
    private boolean isRefresh = true;

    /**
     * Sort column sent to the API. When it is empty, no orderBy key is put in the request at all.
     */
    private String orderBy = "";
    /**
     * Sort direction, which is sent with every request. The sales, time and price buttons
     * overwrite it, while the default button leaves whatever value the last sort set.
     */
    private String orderType = "asc";//排序方式
    /**
     * Filters taken from the intent. An empty value keeps its key out of the request map.
     */
    private String categoryId = "";
    private String keyWord = "";
    /**
     * Backing list shared with the adapter. It must be changed in place and never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<GoodsListBean.ResultBean> resultBeans = new ArrayList<>();

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void iniView() {

        // Title precedence: this fixed default is overwritten by a keyWord extra, which is in turn
        // overwritten by a title extra.
        mTitle.setText("商品");

        String from = getIntent().getStringExtra("from");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryId"))) {
            categoryId = getIntent().getStringExtra("categoryId");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyWord"))) {
            keyWord = getIntent().getStringExtra("keyWord");
            mTitle.setText(keyWord);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mTitle.setText(getIntent().getStringExtra("title"));
        }

        // The search box starts with the intent keyword, so a search action without edits repeats
        // the same query.
        input.setText(keyWord);

//        来自搜索留下
        if (!TextUtils.isEmpty(from)) {
            // Only a launch marked with this exact marker swaps the plain title bar for the search
            // bar that holds the input box.
            if (from.equals("搜索")) {
                ll_search_title.setVisibility(View.VISIBLE);
                ll_title_bar.setVisibility(View.GONE);
            }
        }

        // Selects the default sort. setChecked does not fire the click handler, so no extra
        // request is sent here.
        rb1.setChecked(true);

        homeListAdapter = new GoodsListAdapter(R.layout.item_home_goods, resultBeans);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(homeListAdapter);

        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index straight into resultBeans because the adapter displays that same
                // list.
                Util.startGoodsDetail(GoodsListActivity.this, resultBeans.get(position).getGoodsId());
            }
        });

        // Loads page 1 with the intent filters, since isRefresh starts true.
        initData();
        initListener();
        initRefresh();
    }

    /**
     * Requests page pageNum with the current filters and sort. On success, a refresh replaces the
     * list and a load-more appends to it, and load-more stays enabled only while full pages come
     * back. On error, the refresh layout's indicators are stopped so the user can try again.
     */
    private void initData() {

        if (isRefresh) {
            pageNum = 1;
        }
        // Captured now because another click or load-more may change isRefresh before this
        // response arrives, and the response must be handled in the mode it was requested in.
        final boolean refresh = isRefresh;

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        map.put("pageSize", Const.PAGESIZE);
        map.put("pageNum", pageNum);
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        map.put("orderType", orderType);

        RxHttpUtils.createApi(ApiService.class).goodsFilter(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GoodsListBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        // A failed page is asked for again by the next load-more.
                        if (!refresh) {
                            // For example, a failed load of page 3 puts pageNum back to 2, so the
                            // next load-more asks for page 3 again.
                            pageNum--;
                        }
                        // Both finishes are called because the failure may belong to either a
                        // refresh or a load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onSuccess(GoodsListBean goodsListBean) {
                        // The view may already have been cleared by unbind when the response
                        // arrives; then there is nothing left to show it in.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // Any code other than 200 leaves the list and the load-more state
                        // untouched and only shows the server's message.
                        if (goodsListBean.getCode() == 200) {

                            if (refresh) {
                                resultBeans.clear();
                                resultBeans.addAll(goodsListBean.getResult());
                            } else {
                                resultBeans.addAll(goodsListBean.getResult());
                            }

                            // A short page means the end was reached. With a page size of 10, a
                            // reply of 7 items turns load-more off, while a full 10 keeps it on.
                            if (goodsListBean.getResult().size() < Const.PAGESIZE) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            // Checked on the whole list rather than this page, so an empty
                            // load-more after earlier items keeps the list visible.
                            if (resultBeans.size() == 0) {
                                no_data.setVisibility(View.VISIBLE);
                                iv_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_goods));
                            } else {
                                no_data.setVisibility(View.GONE);
                            }

                            // A full notify is used because a refresh can both remove and add
                            // items.
                            homeListAdapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastMessage(GoodsListActivity.this.mContext, goodsListBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this,  this);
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

    /**
     * Each sort button restarts at page 1 and reloads. The clear icon only empties the text box
     * and leaves keyWord alone, so the list stays unchanged until the next search. The price icon
     * is updated after every click.
     */
    @OnClick({R.id.iv_clear, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.iv_back_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                input.setText("");
                break;
            case R.id.rb1:
                // Default sort: no orderBy is sent, and orderType keeps whatever value the last
                // sort set.
                isUp = false;
                orderBy = "";
                isRefresh = true;
                initData();
                break;
            case R.id.rb2:
                isUp = false;
                orderBy = "sales_sum";
                orderType = "desc";
                isRefresh = true;
                initData();
                break;
            case R.id.rb3:
                isUp = false;
                orderBy = "on_time";
                orderType = "desc";
                isRefresh = true;
                initData();
                break;
            case R.id.rb4:
                // Repeated taps toggle the direction: the first tap gives ascending with the up
                // icon, the next gives descending with the down icon, and so on. Coming from
                // another sort, isUp was reset to false, so the price sort always starts
                // ascending.
                if (isUp) {
                    isUp = false;
                    orderType = "desc";
                } else {
                    isUp = true;
                    orderType = "asc";
                }
                orderBy = "shop_price";
                isRefresh = true;
                initData();
                break;
            case R.id.iv_back_s:
                finish();
                break;
        }
        setPriceIv();
    }

    /**
     * Picks the price icon from orderBy and isUp, so it must run after both have been updated.
     */
    private void setPriceIv() {
        if (orderBy.equals("shop_price")) {
            if (isUp) {
                iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
            } else {
                iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
            }
        } else {
            iv_price.setImageDrawable(getResources().getDrawable(R.mipmap.price_all));
        }
    }

    private void initListener() {
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Other actions return false, so
                // their default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str =  input.getText().toString();
                    // An empty box consumes the action but keeps the previous keyWord and list.
                    if (TextUtils.isEmpty(str))
                        return true;
                    keyWord = str;
                    isRefresh = true;
                    initData();
                    return true;
                }
                return false;
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while there is text to clear.
                if (TextUtils.isEmpty(editable.toString())){
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(false); //禁止下拉刷新
        refreshLayout.setEnableOverScrollBounce(false);//禁止越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//禁止越界拖动

        // Load-more moves to the next page and appends to the list. The refresh branch restarts at
        // page 1 and replaces the list, which matches what initData expects of isRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, and initData leaves it alone because
                // isRefresh is false.
                pageNum++;
                isRefresh = false;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                initData();
            }
        });
    }


}
