/*
 * Builds a shop home screen from a HomeBean passed in the fragment arguments. A header holds an
 * auto-playing banner, an optional middle image, three fixed side images and a four-column grid of
 * activity entries, and it sits above a two-column goods grid that pages in more results from the
 * index API. Every tap ends in jump, which turns a numeric jump type plus a value into a goods
 * search, a goods detail page, an in-app web page (often with token and user code added), a
 * MainActivity tab or a card store login flow. The goods list from the arguments is the same list
 * the adapter draws, so getData changes it in place and then notifies the adapter. Each banner
 * page change animates the header title background between banner colors and posts the page index
 * on RxBus.
 */
package com.quarerio.www.ui.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.android.sdklibrary.admin.KDFInterface;
import com.android.sdklibrary.admin.OnComplete;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.constants.Global;
import com.quarerio.www.mInterface.LoginCallBackListener;
import com.quarerio.www.ui.activity.GoodsListActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.ui.fragment.adapter.HomeHeadAdapter;
import com.quarerio.www.ui.fragment.adapter.HomeListAdapter;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.GlideRoundTransform;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.KDFUtils;
import com.quarerio.www.utils.LYCKTextUtils;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment needs a Serializable "HomeBean" argument with a non-null result, because initView
 * reads it without checks. It also listens for clicks on the three side images.
 */
public class GoodsHomeFragment extends BaseFragment implements View.OnClickListener {
    HomeListAdapter homeListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as pageNum. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    ImageView iv_new_people;
    MZBannerView mMZBanner;
    private ImageView iv_right1;
    private ImageView iv_right2;
    private ImageView iv_life;
    private MZBannerView.IndicatorAlign IndicatorAlign;
    /**
     * The first page of home data. Its top, bottom, left and middle ad slots are read again on
     * every click, not only at setup.
     */
    private HomeBean homeBean;
    private List<HomeBean.ResultBean.BannerListBean> bannerListBean;
    private List<HomeBean.ResultBean.ActiveListBean> activeListBeans;
    /**
     * This is the same list object handed to HomeListAdapter, so it must be changed with
     * clear/addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<HomeBean.ResultBean.GoodsListBean> goodsListBeans;
    /**
     * Set before each getData call. onSuccess reads it to choose between replacing and appending,
     * and onError reads it to decide whether to undo pageNum.
     */
    private boolean isRefresh = false;
    /**
     * Header view whose background setColor animates to match the selected banner.
     */
    View v_title_bg;

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_home, viewGroup, false);
        return view;
    }

    @Override
    public void initView(View view) {
        // getArguments() is null when the fragment was created without arguments, which would
        // throw here.
        homeBean = (HomeBean) getArguments().getSerializable("HomeBean");
        bannerListBean = homeBean.getResult().getBannerList();
        activeListBeans = homeBean.getResult().getActiveList();
        goodsListBeans = homeBean.getResult().getGoodsList();

        // A first page shorter than Const.PAGESIZE means there is nothing more to fetch. If
        // PAGESIZE were 10 and 7 goods arrived, load-more would start disabled.
        if (goodsListBeans.size() < Const.PAGESIZE) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        //banner 头部
        final View headZero = LayoutInflater.from(getContext()).inflate(R.layout.home_headview, view.findViewById(android.R.id.content), false);
        mMZBanner = headZero.findViewById(R.id.banner_normal);
        iv_new_people = headZero.findViewById(R.id.iv_new_people);
        iv_right1 = headZero.findViewById(R.id.iv_right1);
        iv_right2 = headZero.findViewById(R.id.iv_right2);
        iv_life = headZero.findViewById(R.id.iv_lift);
        iv_right1.setOnClickListener(this);
        iv_right2.setOnClickListener(this);
        iv_life.setOnClickListener(this);
        v_title_bg = headZero.findViewById(R.id.v_title_bg);
        // On each selected page it posts "bannerPageSelected" plus the index on RxBus (for example
        // "bannerPageSelected2") and fades the title background toward that banner's color.
        mMZBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RxBus.getDefault().post("bannerPageSelected" + position);
                setColor(position, v_title_bg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // MZBannerView gets its page views from a new BannerViewHolder for each page.
        mMZBanner.setPages(bannerListBean, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });


        // Adding the header to the goods adapter makes the banner, side images and activity grid
        // scroll together with the goods.
        homeListAdapter = new HomeListAdapter(R.layout.item_home_goods_v2, goodsListBeans);
        homeListAdapter.addHeaderView(headZero);
        final GridLayoutManager manager2 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager2);
        recyclerView.setAdapter(homeListAdapter);
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods entry is taken from goodsListBeans at the position the adapter
                // reports, and its goodsId is passed to the detail screen.
                HomeBean.ResultBean.GoodsListBean data = goodsListBeans.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", data.getGoodsId());
                Util.startActivity(getContext(), ActivityGoodsDetails.class, bundle);
            }
        });

//          head
        HomeHeadAdapter headAdapter = new HomeHeadAdapter(R.layout.item_home_head, activeListBeans);
        // This grid sits inside the header and shows activity entries four per row. Each tap
        // forwards the entry's jumpType and adLink to jump.
        RecyclerView headRecyclerView = headZero.findViewById(R.id.headRecyclerView);
        GridLayoutManager headmanager2 = new GridLayoutManager(getContext(), 4);
        headmanager2.setOrientation(GridLayoutManager.VERTICAL);
        headRecyclerView.setLayoutManager(headmanager2);
        headRecyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.ResultBean.ActiveListBean data = activeListBeans.get(position);
                int jumpType = data.getJumpType();
                String adLink = data.getAdLink();
                jump(jumpType, adLink);
            }
        });

        // initData uses the header views found above, and initDisposable must be registered before
        // any login or logout event can trigger a reload.
        initRefresh();
        initData();
        initDisposable();
        getUserInfo();
    }

    private void getUserInfo() {
        // Skipped when not logged in. A response with code 200 replaces
        // MyApplicationLike.userInfo, which jump types 2, 9, 10, 14 and the default case read for
        // the user code and state. Any other code keeps the old value.
        if (!MyApplicationLike.isLogin) return;
        RxHttpUtils.createApi(ApiService.class)
                .userIndex()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        if (bean.getCode() != 200) return;
                        MyApplicationLike.userInfo = bean;
                    }
                });
    }

    /**
     * value means something different for each type: a search keyword, a goods id or a link.
     * Branches that check CangShuMemberUtils.isLoginAndFullState open nothing when it returns
     * false.
     */
    public void jump(int jumpType, String value) {
        switch (jumpType) {
            // Type 1 opens GoodsListActivity with value as the search keyword.
            case 1: {
                Intent intent = new Intent(getContext(), GoodsListActivity.class);
                intent.putExtra("keyWord", value);
                getActivity().startActivity(intent);
                break;
            }
            case 2://邀请好友
            {
                // The invitation page URL is Global.mH5SUrl plus the invitation path, the user's
                // code and the current token.
                if (!CangShuMemberUtils.isLoginAndFullState(getActivity())) return;
                UserInfoBean.DataBean.UserBean user = MyApplicationLike.userInfo.getData().getUser();
                String url = Global.mH5SUrl + "pagesA/invitation/invitation?code=" + user.getCode() + "&token=" + MyApplicationLike.token;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Util.startActivity(getContext(), WebViewActivity.class, bundle);
                break;
            }
            case 3: {
                Intent intent = new Intent(getContext(), ActivityGoodsDetails.class);
                // An empty or non-numeric value becomes goodsId 0, so "123" opens goods 123 and
                // "abc" opens goods 0.
                intent.putExtra("goodsId", !TextUtils.isEmpty(value) && LYCKTextUtils.isNumeric(value) ? Integer.parseInt(value) : 0);
                getActivity().startActivity(intent);
                break;
            }
            // These types open value unchanged as the adLink of WebViewActivity.
            case 4:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
            case 13: {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("adLink", value);
                getActivity().startActivity(intent);
                break;
            }
            case 8:
                ((MainActivity) (getActivity())).checkPage(2);
                break;
            case 9:
            case 10: {
                // Types 9 and 10 start from the link plus the token. The separator is "&" when the
                // link already has a query, otherwise "?".
                if (!CangShuMemberUtils.isLoginAndFullState(getActivity())) return;
                // 链接里已有查询串（如轮播加的 type=mobile）时接在后面
                String url = value + (value.contains("?") ? "&" : "?") + "token=" + MyApplicationLike.token;
                UserInfoBean.DataBean.UserBean user = MyApplicationLike.userInfo.getData().getUser();
                // Type 10 adds state=1 only for a logged-in user whose state is "4", and state=0
                // otherwise. A banner link "x?type=mobile" becomes
                // "x?type=mobile&token=T&state=1".
                if (jumpType == 10) {
                    if (MyApplicationLike.isLogin && user != null && user.getState().equals("4")) {
                        url += "&state=1";
                    } else {
                        url += "&state=0";
                    }
                }
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("adLink", url);
                getActivity().startActivity(intent);
                break;
            }
            // Type 14 builds the link like the default case, then appends "&type=2". For example
            // "p" becomes "p?token=T&code=C&type=2".
            case 14: {
                if (CangShuMemberUtils.isLoginAndFullState(getActivity())) {
                    String url = value;
                    if (url.contains("?")) {
                        url = url + "&token=" + MyApplicationLike.token;
                    } else {
                        url = url + "?token=" + MyApplicationLike.token;
                    }
                    url = url + "&code=" + MyApplicationLike.userInfo.getData().getUser().getCode();
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("adLink", url + "&type=2");
                    getActivity().startActivity(intent);
                }
                break;
            }
            case 15:
                // Type 15 shows a loading dialog and logs in through KDFUtils. On success it opens
                // the card store through KDFInterface. Both outcomes hide the dialog, and a
                // failure also toasts the returned message.
                if (!CangShuMemberUtils.isLoginAndFullState(getActivity())) return;
                showLoadingDialog();
                KDFUtils.login(getActivity(), new LoginCallBackListener() {
                    @Override
                    public void onLoginSuccessCallback(String message, JSONObject jsonObject) {
                        hideLoadingDialog();
                        KDFInterface.getInstance().toCardStoreActivity(getContext(), new OnComplete() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                ILog.d("kaduofen  ", jsonObject.toString());
                            }

                            @Override
                            public void onError(String msg) {
                                ILog.d("kaduofen   ", msg);
                            }
                        });
                    }

                    @Override
                    public void inLoginFailCallback(int code, String msg, String jsonObject) {
                        hideLoadingDialog();
                        ILog.e("KDF H5 login fail! " + msg);
                        UIHelper.ToastMessage(getActivity(), msg);
                    }
                });
                break;
            // Any other type adds the token with "?" or "&" depending on whether value already has
            // a query, then the user code. For example "a?b=1" becomes "a?b=1&token=T&code=C".
            default:
                if (CangShuMemberUtils.isLoginAndFullState(getActivity())) {
                    String url = value;
                    if (url.contains("?")) {
                        url = url + "&token=" + MyApplicationLike.token;
                    } else {
                        url = url + "?token=" + MyApplicationLike.token;
                    }
                    url = url + "&code=" + MyApplicationLike.userInfo.getData().getUser().getCode();
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("adLink", url);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The three side images map to the top, bottom and left slots of homeBean; the id iv_lift
        // is the left image.
        switch (v.getId()) {
            case R.id.iv_right1:
                jump(homeBean.getResult().getTop().getJumpType(), homeBean.getResult().getTop().getAdLink());
                break;
            case R.id.iv_right2:
                jump(homeBean.getResult().getBottom().getJumpType(), homeBean.getResult().getBottom().getAdLink());
                break;
            case R.id.iv_lift:
                jump(homeBean.getResult().getLeft().getJumpType(), homeBean.getResult().getLeft().getAdLink());
                break;
        }
    }

    /**
     * Pull-to-refresh is switched off, so only load-more and the RxBus login events fetch data
     * here. onRefresh would reset to page 1 the same way those events do.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果+过界回弹）
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getData asks for the next page. onError lowers it
                // back if that page fails.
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

    /**
     * The middle slot is optional and its image is hidden when the slot is null. The top, bottom
     * and left slots are read without checks, so the server must always send them.
     */
    private void initData() {
        //活动图
        if (homeBean.getResult().getMiddle() == null) {
            iv_new_people.setVisibility(View.GONE);
        } else {
            ILog.e(homeBean.getResult().getMiddle().getAdCode());
            GlideUtil.loadImageViewDynamicGif(getContext(),
                    homeBean.getResult().getMiddle().getAdCode(),
                    iv_new_people,
                    R.mipmap.default_long);
            iv_new_people.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int jumpType = homeBean.getResult().getMiddle().getJumpType();
                    String adLink = homeBean.getResult().getMiddle().getAdLink();
                    jump(jumpType, adLink);
                }
            });
        }
        // Both right-hand images use the same placeholder and error image. The left image has its
        // own pair.
        GlideUtil.loadImageViewLoding(getContext(), homeBean.getResult().getTop().getAdCode(), iv_right1, R.mipmap.default_right, R.mipmap.default_right);
        GlideUtil.loadImageViewLoding(getContext(), homeBean.getResult().getBottom().getAdCode(), iv_right2, R.mipmap.default_right, R.mipmap.default_right);
        GlideUtil.loadImageViewLoding(getContext(), homeBean.getResult().getLeft().getAdCode(), iv_life, R.mipmap.default_life, R.mipmap.default_life);
    }

    private void initDisposable() {

        // The subscription is kept in mDisposable and its events are handled on the main thread. A
        // login or logout event reloads page 1 and replaces the goods list for the new session.
        mDisposable.add(RxBus.getDefault().toObservable(String.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if (event.equals("logout_success")
                                || event.equals("login_success")) {
                            pageNum = 1;
                            isRefresh = true;
                            getData();
                        }
                    }
                }));
    }

    public void getData() {
        // The request sends the page number, Const.PAGESIZE and the device id under the key imei.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Const.PAGESIZE));
        map.put("imei", DeviceUtil.getDeviceID(getActivity()));
        RxHttpUtils.createApi(ApiService.class)
                .index(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        // Both finish calls run whichever action started the request, so the
                        // header and footer never stay in a loading state.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed page is asked for again by the next load-more.
                        if (!isRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    protected void onSuccess(HomeBean bean) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-200 code shows the server message and leaves the list and the
                        // load-more switch as they were.
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(getActivity(), bean.getMessage());
                            return;
                        }
                        // A refresh replaces the contents and a load-more appends. With 20 items
                        // shown and a full page arriving, the list holds 20 plus PAGESIZE items.
                        if (isRefresh) {
                            goodsListBeans.clear();
                            goodsListBeans.addAll(bean.getResult().getGoodsList());
                        } else {
                            goodsListBeans.addAll(bean.getResult().getGoodsList());
                        }
                        // Only the page just received is measured. A short page turns load-more
                        // off, and a full page turns it back on.
                        if (bean.getResult().getGoodsList().size() < Const.PAGESIZE) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        //刷新数据
                        homeListAdapter.notifyDataSetChanged();
                    }
                });
    }

    //自定义HolderView
    public class BannerViewHolder implements MZViewHolder<HomeBean.ResultBean.BannerListBean> {
        /**
         * Set in createView and used in onBind. Each banner page has its own holder, so each
         * holder keeps its own image view.
         */
        private ImageView mImageView;

        /**
         * The layout is inflated with no parent, so MZBannerView attaches the returned view
         * itself.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * The banner image is loaded from adCode with corners rounded to radius 4 by
         * GlideRoundTransform.
         */
        @Override
        public void onBind(Context context, final int position, final HomeBean.ResultBean.BannerListBean data) {
            // 数据绑定
            Glide.with(context)
                    .load(data.getAdCode())
                    .transform(new GlideRoundTransform(context, 4))
                    .into(mImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ILog.e(position + "");
                    int jumpType = data.getJumpType();
                    String adLink = data.getAdLink();

                    // A type 4 link that starts with neither "http" nor "file" is treated as a
                    // page name and wrapped into a full .html URL on a fixed files host.
                    if (jumpType == 4 && !(adLink.startsWith("http") || adLink.startsWith("file"))) {
                        adLink = "https://files.app.example/wx_xcx/area/" + adLink + ".html";
                    }
                    // Web-page types get "?type=mobile" appended. For types 9 and 10 this means
                    // jump then adds the token with "&", because the link now holds "?".
                    if (jumpType == 4 ||
                            jumpType == 5 ||
                            jumpType == 6 ||
                            jumpType == 7 ||
                            jumpType == 9 ||
                            jumpType == 10 ||
                            jumpType == 11 ||
                            jumpType == 12 ||
                            jumpType == 13
                    ) {
                        adLink += "?type=mobile";
                    }
                    if (adLink.startsWith("file"))
                        adLink = "http://" + adLink;
                    jump(jumpType, adLink);
                }
            });
        }
    }


    /**
     * The animation starts from the previous banner's bgcolor, or banner 0's own color at position
     * 0, and ends at the current banner's color. An empty color falls back to defaultBgColor. At
     * position 2 it fades from banner 1's color to banner 2's over 500 ms.
     */
    private void setColor(final int position, View v_title_bg) {
        // 没有轮播图时标题栏不跟随变色
        if (bannerListBean.isEmpty()) return;
        String defaultBgColor = "#FF0000";

        Integer colorFrom;

        if (position > 0) {
            // bgcolor must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException.
            colorFrom = Color.parseColor(TextUtils.isEmpty(bannerListBean.get(position - 1).getBgcolor()) ? defaultBgColor : bannerListBean.get(position - 1).getBgcolor());
        } else {
            colorFrom = Color.parseColor(TextUtils.isEmpty(bannerListBean.get(0).getBgcolor()) ? defaultBgColor : bannerListBean.get(0).getBgcolor());
        }
        Integer colorTo = Color.parseColor(TextUtils.isEmpty(bannerListBean.get(position).getBgcolor()) ? defaultBgColor : bannerListBean.get(position).getBgcolor());
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each animation frame applies the color ArgbEvaluator interpolated between the
                // two ends.
                v_title_bg.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.setDuration(500);
        colorAnimation.start();
    }

    @Override
    public void onResume() {
        // Autoplay restarts and the title color is set to banner 0's color, since position 0
        // animates from that color to itself.
        super.onResume();
        mMZBanner.start();
        setColor(0, v_title_bg);
    }

    @Override
    public void onPause() {
        // Autoplay stops and "bannerPageSelected0" is posted, so RxBus listeners fall back to the
        // first banner page while the fragment is paused.
        super.onPause();
        mMZBanner.pause();
        RxBus.getDefault().post("bannerPageSelected" + 0);
    }
}
