/*
 * Shows a two-pane category browser: the left ListView lists top-level categories, and the right
 * RecyclerView lists the second-level categories of whichever entry is chosen. initView binds the
 * left adapter, installs the tap and selection listeners, then calls categoryList. Its reply fills
 * the left list and requests the first entry's children through categorySecond. Each
 * categorySecond reply replaces rightBean and rebuilds the right side in initRight, which reads
 * bannerImage for an optional header image. lefeBean, rightBean and bannerImage are the state
 * these callbacks share, and every path that requests children also stores that entry's banner.
 */
package com.quarerio.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.CategoryLeftBean;
import com.quarerio.www.bean.CategorySecondBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.SearchActivity;
import com.quarerio.www.ui.activity.ShoppingCartActivity;
import com.quarerio.www.ui.fragment.adapter.TypeLeftAdapter;
import com.quarerio.www.ui.fragment.adapter.TypeRightAdapter;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SafeFragment extends BaseFragment {

    @BindView(R.id.lv_left)
    ListView lv_left;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;

    private TypeLeftAdapter leftAdapter;
    private TypeRightAdapter rightAdapter;
    private String url = "";
    /**
     * Starts true and is cleared only by a tap on an entry other than the first; it gates creating
     * the left adapter in initView.
     */
    private boolean isFirst =  true;
    /**
     * Banner of the most recently chosen top-level category; initRight shows it as a header only
     * when it is non-empty.
     */
    private String bannerImage = "";

    /**
     * Top-level categories; row positions in lv_left index straight into this list, so it must
     * stay the same list that was handed to leftAdapter.
     */
    List<CategoryLeftBean.ResultBean> lefeBean = new ArrayList<>();
    List<CategorySecondBean.ResultBean> rightBean = new ArrayList<>();

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_safe, container, false);
        return view;
    }

    @Override
    public void initView(View v) {
        // The left adapter is built around the current lefeBean; its contents are swapped later by
        // setList when categoryList answers.
        if(isFirst) {
            leftAdapter = new TypeLeftAdapter(getContext(), lefeBean);
            lv_left.setAdapter(leftAdapter);
        }
        // The listeners are installed before the request whose reply fills the list, so they are
        // in place as soon as rows appear.
        initListener(leftAdapter);
        categoryList();
    }

    /**
     * Builds a fresh TypeRightAdapter over rightBean on every call, so each reply replaces the
     * right list and its header rather than updating them.
     */
    private void initRight(){
        rightAdapter = new TypeRightAdapter(R.layout.item_hot_right, rightBean);
        // attachToRoot is false, so the header is not placed in any parent here; it appears only
        // if setHeaderView adds it below.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fenlei_headview, view.findViewById(android.R.id.content),false);
        // With an empty banner the header is inflated but never attached, so the list has no
        // header.
        if(!TextUtils.isEmpty(bannerImage)){
            ImageView ivImg = headView.findViewById(R.id.iv_img);
            GlideUtil.loadImageView(getContext(), bannerImage, ivImg);
            rightAdapter.setHeaderView(headView);
        }
        rv_right.setAdapter(rightAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_right.setLayoutManager(manager);
    }

    /**
     * Posts isHot=1 and parentId=0 as a JSON object wrapped by Util.assemblyPost; the reply drives
     * the whole first load.
     */
    public void categoryList(){
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("isHot", String.valueOf(1));
        hashMap.put("parentId", String.valueOf(0) );
        RxHttpUtils
                .createApi(ApiService.class)
                .categoryList(Util.assemblyPost(new JSONObject(hashMap)))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CategoryLeftBean>() {
                    @Override
                    protected void onError(String s) {
                        ILog.e(s);
                    }

                    @Override
                    protected void onSuccess(CategoryLeftBean categoryListBean) {
                        // The first category is preselected. An empty result loads no second level.
                        lefeBean = categoryListBean.getResult();
                        leftAdapter.setList(lefeBean);
                        if (lefeBean.isEmpty()) {
                            return;
                        }
                        // bannerImage is stored after the request is issued and is read by
                        // initRight only when the reply is handled.
                        categorySecond(lefeBean.get(0).getId());
                        bannerImage = lefeBean.get(0).getBannerImage();
                    }
                });
    }

    /**
     * Fetches the children of one top-level category. Unlike categoryList, the parameters go to
     * the API as a plain map, not through Util.assemblyPost. Errors are only logged, which leaves
     * the right list as it was.
     */
    public void categorySecond(int parentId){
        Map<String, String> map = new HashMap<>();
        map.put("isHot", String.valueOf(1));
        map.put("parentId", String.valueOf(parentId));
        RxHttpUtils
                .createApi(ApiService.class)
                .categorySecond(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CategorySecondBean>() {
                    @Override
                    protected void onError(String s) {
                        ILog.e(s);
                    }

                    @Override
                    protected void onSuccess(CategorySecondBean categorySecondBean) {
                        rightBean = categorySecondBean.getResult();
                        initRight();
                    }
                });
    }

    private void initListener(final TypeLeftAdapter mAdapter){
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected; notifyDataSetChanged then redraws the list so
                // the highlight moves.
                mAdapter.changeSelected(position);
                // Only a tap on a row other than the first clears isFirst; a tap on row 0 leaves
                // it unchanged.
                if(position != 0){
                    isFirst = false;
                }
                leftAdapter.notifyDataSetChanged();
                // position indexes lefeBean directly, which holds because the same list was given
                // to leftAdapter.
                categorySecond(lefeBean.get(position).getId());
                bannerImage = lefeBean.get(position).getBannerImage();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Selection (keyboard or focus) loads the second level and its banner, as a tap does.
        lv_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike a tap, this path neither redraws the left list nor touches isFirst.
                mAdapter.changeSelected(position);
                categorySecond(lefeBean.get(position).getId());
                bannerImage = lefeBean.get(position).getBannerImage();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.tv_search, R.id.iv_spcart, R.id.iv_back})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the three ids match those listed in the @OnClick
        // annotation.
        switch (v.getId()) {
            case R.id.tv_search:
                Util.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.iv_spcart:
                // Without a login the cart is not opened: the login screen starts instead, and
                // break skips the cart line.
                if(!MyApplicationLike.isLogin){
                    Util.startActivity(getActivity(), LoginBeforeActivity.class);
                    break;
                }
                Util.startActivity(getActivity(), ShoppingCartActivity.class);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
        // Runs after every branch, including the early break in the cart case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
