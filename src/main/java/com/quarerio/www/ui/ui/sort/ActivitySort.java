/*
 * Shows a two-pane category browser: a left ListView of top-level categories and a right
 * RecyclerView of the chosen category's subcategories, with an optional banner header above them.
 * View setup attaches the left adapter and calls categoryList; its success handler fills the left
 * list and requests the first entry's subcategories, and categorySecond's success handler rebuilds
 * the right pane through initRight. Clicking or selecting a left row marks it, requests that row's
 * subcategories and records its banner image. The toolbar views open search, open the cart (or a
 * login screen when not logged in), or close the screen.
 */
package com.quarerio.www.ui.ui.sort;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.quarerio.www.ui.activity.BaseActivity;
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

public class ActivitySort extends BaseActivity {
    @BindView(R.id.lv_left)
    ListView lv_left;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;

    private String url="";
    private TypeLeftAdapter leftAdapter;
    private TypeRightAdapter rightAdapter;
    /**
     * Starts true, so iniView creates and attaches the left adapter; a click on any row other than
     * the first sets it to false.
     */
    private boolean isFirst=true;

    /**
     * Banner image address of the current top-level category; initRight reads it, and an empty
     * value leaves the right list without a header.
     */
    private String bannerImage="";

    /**
     * Top-level categories in left-list order; both row handlers index it by row position, so it
     * must hold the same items the left adapter shows.
     */
    List<CategoryLeftBean.ResultBean> lefeBean=new ArrayList<>();
    /**
     * Replaced by each subcategory response and then handed to a new right adapter in initRight.
     */
    List<CategorySecondBean.ResultBean> rightBean=new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void iniView() {


        //初始化左侧列表
        if (isFirst)
        {
            // The adapter starts on an empty list and is filled later by setList in categoryList's
            // success handler.
            leftAdapter = new TypeLeftAdapter(this,lefeBean);
            lv_left.setAdapter(leftAdapter);
        }
        initListener(leftAdapter);
        // The fetch starts only after leftAdapter exists, because its success handler calls
        // leftAdapter.setList.
        categoryList();

    }
    //初始化右侧分类列表
    private void initRight(){
        // A fresh adapter is built over the latest rightBean each time subcategories arrive, which
        // replaces the previous adapter and its header.
        rightAdapter=new TypeRightAdapter(R.layout.item_hot_right,rightBean);
        // Inflated against the content view without attaching it, so the header gets layout params
        // from a parent but is only added as the adapter's header.
        View headView= LayoutInflater.from(this).inflate(R.layout.fenlei_headview,findViewById(android.R.id.content),false);
        // The header is attached only when a banner address is known; otherwise the list starts
        // directly with the subcategories.
        if(!TextUtils.isEmpty(bannerImage)) {
            ImageView imageView = headView.findViewById(R.id.iv_img);
            GlideUtil.loadImageView(this, bannerImage, imageView);
            rightAdapter.setHeaderView(headView);
        }
        rv_right.setAdapter(rightAdapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_right.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获取一级分类
     */
    public void categoryList(){
        // Asks for hot categories with parentId 0; the map is turned into a JSON object and
        // wrapped by Util.assemblyPost before sending.
        Map<String, String> map = new HashMap<>();
        map.put("isHot", String.valueOf(1));
        map.put("parentId",String.valueOf(0));
        RxHttpUtils.createApi(ApiService.class)
                .categoryList(Util.assemblyPost(new JSONObject(map)))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CategoryLeftBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CategoryLeftBean categoryLeftBean) {
                        // The field now points at the fetched list, so later row positions index
                        // the same data that the adapter was given.
                        lefeBean = categoryLeftBean.getResult();
                        leftAdapter.setList(lefeBean);
                        // No category, no second level to load.
                        if (lefeBean.isEmpty()) {
                            return;
                        }
                        // The first category is loaded by default; for a response of [A, B], this
                        // requests A's children and A's banner is recorded.
                        categorySecond(lefeBean.get(0).getId());
                        bannerImage=lefeBean.get(0).getBannerImage();

                    }

                });
    }


    /**
     * 获取第二分类
     */
    public void categorySecond(int id){
        // Uses the same hot filter, with parentId set to the chosen category's id; unlike
        // categoryList, the map is passed directly instead of as assembled JSON.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("isHot", String.valueOf(1));
        parmas.put("parentId",String.valueOf(id));
        RxHttpUtils.createApi(ApiService.class)
                .categorySecond(parmas)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CategorySecondBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CategorySecondBean categorySecondBean) {
                        rightBean = categorySecondBean.getResult();

                        // Only a successful response rebuilds the right pane; onError just logs,
                        // so the previous pane stays as it was.
                        initRight();


                    }

                });

    }

    /**
     * Both handlers follow the same steps: mark the row, load its subcategories, record its
     * banner, then report the row to the analytics helper.
     */
    private void initListener(final TypeLeftAdapter adapter){
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes lefeBean, so it has to fall within the fetched list.
                adapter.changeSelected(i);
                if (i!=0){
                    isFirst=false;
                }
                // Redraws the left rows after changeSelected.
                leftAdapter.notifyDataSetChanged();
                categorySecond(lefeBean.get(i).getId());
                bannerImage=lefeBean.get(i).getBannerImage();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        //菜单栏列表监听,相对二级联动或者三级联动菜单
        lv_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Unlike the click handler, this leaves isFirst untouched and does not redraw the
                // left list.
                adapter.changeSelected(i);
                // The banner follows the selection, as it does on a click.
                categorySecond(lefeBean.get(i).getId());
                bannerImage=lefeBean.get(i).getBannerImage();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.tv_search,R.id.iv_spcart,R.id.iv_back})
    @SensorsDataInstrumented
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_search:
                Util.startActivity(this,SearchActivity.class);
                break;
            case R.id.iv_spcart:
                // When not logged in, the login screen opens in place of the cart, and the click
                // is tracked here because returning skips the shared tracking call below.
                if (!MyApplicationLike.isLogin){
                    Util.startActivity(this, LoginBeforeActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Util.startActivity(this,ShoppingCartActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Search and back clicks are tracked here after their action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
