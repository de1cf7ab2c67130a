/*
 * Shows the home screen's category tabs. A request to the index endpoint fills homeBean and the
 * category list, then a tab pager is built with one fragment per category: the first gets the
 * whole response, the rest only a category id. The title bar background animates to the colour of
 * the banner position reported over RxBus, but only while the first tab is selected, which tabName
 * tracks. Login or logout messages on the same bus reload everything. Clicks open search, sort,
 * the cart or a popup of the remaining categories that selects a tab.
 */
package com.quarerio.www.ui.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.mInterface.PopupInterface;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.SearchActivity;
import com.quarerio.www.ui.activity.ShoppingCartActivity;
import com.quarerio.www.ui.fragment.adapter.HomePopAdapter;
import com.quarerio.www.ui.ui.sort.ActivitySort;
import com.quarerio.www.utils.BasePopuUtil;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tl_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_viewPager)
    ViewPager viewPager;
    /**
     * Created once and kept across reloads, so a later getData reuses it with the arguments from
     * the first successful response.
     */
    GoodsHomeFragment goodsHomeFragment;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_title_et)
    LinearLayout ll_title_et;
    @BindView(R.id.ll_title_bg)
    LinearLayout ll_title_bg;
    @BindView(R.id.v_bg)
    View v_bg;
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Last successful index response; it is set before initPager runs and is read by setColor and
     * by the first tab's arguments.
     */
    private HomeBean homeBean;
    /**
     * Tab order follows this list; index 0 is the first tab and is left out of the more-categories
     * popup.
     */
    private List<HomeBean.ResultBean.CategoryListBean> categoryListBeans;
    /**
     * Last banner position reported on the bus, kept so setColor can reapply it when the first tab
     * is selected again.
     */
    private int bannerP=0;
    @BindView(R.id.iv_shopping_cart)
    ImageView mShoppingCart;
    /**
     * Title of the selected tab, compared with the first category's name to decide whether banner
     * colour changes reach the title bar.
     */
    String tabName="首页";


    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // The bus subscription is set up before the first request, so banner and login messages
        // are received from the start.
        initDisposable();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive cart count shows the filled cart icon; zero or less shows the empty one. The
        // check runs on every resume, so changes made on other screens appear.
        if(MyApplicationLike.shoppingCartSize>0){
            mShoppingCart.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.home_shopping_cart));
        }else{
            mShoppingCart.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.home_shopping_cart_no_goods));
        }

    }

    private void initPager() {
        // Runs after each successful load: the title bar is painted for the stored banner position
        // before a new adapter and new tabs are bound.
        setColor(bannerP);

        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getContext());

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page and takes its text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当选择的item是第一个时，判断当前进度，设置背景颜色。
                tabName=tab.getText().toString();
                // Only the first category's tab restores the banner colour; other tabs leave the
                // bar at whatever colour it last had.
                if(tab.getText().toString().equals(categoryListBeans.get(0).getMobileName())){
                    setColor(bannerP);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public void getData() {

        // Always asks for page 1. The page size comes from Const.PAGESIZE and the device id is
        // sent as imei.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(1));
        map.put("pageSize", String.valueOf(Const.PAGESIZE));
        map.put("imei", DeviceUtil.getDeviceID(getActivity()));


        RxHttpUtils.createApi(ApiService.class)
                .index(map)
                .compose(Transformer.switchSchedulers())
                // 随视图一起结束：离开后不再回调
                .doOnSubscribe(mDisposable::add)
                .subscribe(new CommonObserver<HomeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeBean bean) {
                        // A reply whose code is not 200 only shows its message; the current tabs
                        // and data stay as they were.
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(getActivity(), bean.getMessage());
                        } else {
                            homeBean = bean;
                            categoryListBeans=bean.getResult().getCategoryList();
                            // tabName is reset to the first category so the bus handler and the
                            // tab check treat the first tab as selected.
                            tabName=categoryListBeans.get(0).getMobileName();
                            ILog.e("onSuccess  HomeBean");
                            // initPager reads homeBean and categoryListBeans, so it must come
                            // after both are set.
                            initPager();

                        }
                    }
                });
    }


    private void initDisposable() {
        mDisposable.add(RxBus.getDefault()
                .toObservable(String.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Banner messages carry the page position after the token, e.g.
                        // "bannerPageSelected3" gives position 3.
                        if (s.contains("bannerPageSelected")) {
                            int position = Integer.parseInt(s.replace("bannerPageSelected", ""));
                            // The position is stored even before any data arrives, so the first
                            // initPager call starts from it.
                            bannerP = position;
                            // Before the first successful load there are no tabs to compare
                            // against.
                            if(categoryListBeans==null){
                                return;
                            }
                            if(tabName.equals(categoryListBeans.get(0).getMobileName())){
                                setColor(bannerP);
                            }

                        } else if (s.equals("logout_success")||s.equals("login_success")) {
                            // A login state change reloads the index and rebuilds the tabs through
                            // initPager.
                            getData();

                        }
                    }
                }));
    }

    /**
     * Animates the title bar over 500 ms from the previous banner's colour to the colour of banner
     * position; for position 0 both ends are banner 0's colour. E.g. position 2 fades from banner
     * 1's bgcolor to banner 2's. An empty bgcolor falls back to red. position must be below the
     * banner count.
     */
    private void setColor(int position) {
        // 没有轮播图时标题栏不跟随变色
        if (homeBean.getResult().getBannerList().isEmpty()) return;
        //判断当前进度，设置背景颜色。
        Integer startColor = null;
        if (position > 0) {
            List<HomeBean.ResultBean.BannerListBean> bannerListBeans=homeBean.getResult().getBannerList();
            String colorStr = TextUtils.isEmpty(bannerListBeans.get(position-1).getBgcolor()) ? "#FF0000" : homeBean.getResult().getBannerList().get(position-1).getBgcolor();
            startColor = Color.parseColor(colorStr);
        } else {
            String colorStr = TextUtils.isEmpty(homeBean.getResult().getBannerList().get(0).getBgcolor()) ? "#ff0000" : homeBean.getResult().getBannerList().get(0).getBgcolor();
            startColor = Color.parseColor(colorStr);
        }
        String colorStrNext = TextUtils.isEmpty(homeBean.getResult().getBannerList().get(position).getBgcolor()) ? "#ff0000" : homeBean.getResult().getBannerList().get(position).getBgcolor();
        Integer endColor =Color.parseColor(colorStrNext);
        // ArgbEvaluator blends each colour channel separately, so the in-between values are real
        // colours rather than interpolated raw ints.
        ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ll_title_bg.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        anim.setDuration(500).start();
    }

    /**
     * Pages and titles are both read from categoryListBeans on every call, so count, items and
     * titles stay in step.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call rebuilds the whole list and creates new fragments for the tabs after the
            // first; the pager only asks for an item when it holds no fragment for that position.
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getTitles never returns null; an empty list gives tabs without text.
            if (getTitles() == null || getTitles().isEmpty()) {
                return null;
            } else {
                return getTitles().get(position);
            }
        }
    }

    /**
     * Index 0 gets the shared goodsHomeFragment with the full HomeBean as a Serializable argument.
     * Each other index gets a new GoodsHomeFragment1 holding only its category id under typeId.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for(int i=0;i< categoryListBeans.size();i++){
                    if(i==0){
                        if(goodsHomeFragment==null){
                            goodsHomeFragment=new GoodsHomeFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HomeBean",homeBean );
                            ILog.e("bundle.putSerializable(\"HomeBean\",homeBean );");
                            goodsHomeFragment.setArguments(bundle);
                        }
                        fragments.add(goodsHomeFragment);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", categoryListBeans.get(i).getId());

                        GoodsHomeFragment1 goodsHomeFragment1=new GoodsHomeFragment1();
                        goodsHomeFragment1.setArguments(bundle);
                        fragments.add(goodsHomeFragment1);
                    }
        }

        return fragments;
    }

    public List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        for(int i=0;i< categoryListBeans.size();i++){
            // Titles are the categories' mobile names in list order, matching getFragments index
            // for index.
            titles.add(categoryListBeans.get(i).getMobileName());
        }
        return titles;
    }

    @OnClick({R.id.iv_more, R.id.tv_search,R.id.ll_spcart,R.id.ll_sort})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:


                // The popup lists every category except the first, so popup position p is tab p +
                // 1; e.g. tapping the first entry (0) selects tab 1.
                List<HomeBean.ResultBean.CategoryListBean>  beans=new ArrayList<>();
                for(int i=0;i< categoryListBeans.size();i++){
                    if(i==0){

                    }else{
                        beans.add(categoryListBeans.get(i));
                    }
                }
                HomePopAdapter homePopAdapter=new HomePopAdapter(R.layout.item_home_pop,beans);
                // The popup is anchored to the title search bar. Its show and dismiss callbacks
                // fade the overlay view v_bg in and out.
                PopupWindow popupWindow=BasePopuUtil.showWindow(getContext(), homePopAdapter, ll_title_et, new PopupInterface() {
                    @Override
                    public void showSuccess() {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a2);
                        animation.setDuration(200);
                        v_bg.startAnimation(animation);
                        v_bg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void dismissSuccess() {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a1);
                        animation.setDuration(200);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hidden only after the fade-out ends, so the animation stays
                                // visible.
                                v_bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        v_bg.startAnimation(animation);
                    }
                });
                homePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tabLayout.getTabAt(position+1).select();
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.tv_search:
                Util.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.ll_spcart:
                // Guests go to the login screen; the click is recorded here because the return
                // skips the tracking call at the end.
                if (!MyApplicationLike.isLogin) {
                    Util.startActivity(getActivity(), LoginBeforeActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Util.startActivity(getActivity(), ShoppingCartActivity.class);
                break;
            case R.id.ll_sort:
                Util.startActivity(getActivity(), ActivitySort.class);
                break;
        }
        // Each branch that does not return early reaches this call, which reports the click to the
        // Sensors Data analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
