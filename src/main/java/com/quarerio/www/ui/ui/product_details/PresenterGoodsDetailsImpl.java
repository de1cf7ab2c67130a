/*
 * Loads the goods details for the goodsId in the activity's intent and works out the page's
 * activity type from the extend map of the result. It then pushes that type, with the reminder
 * flag, to the view. It also handles adding to cart, normal and group purchase (by opening
 * OrderConfirmActivity with a Bundle), and toggling a spike reminder. The constructor runs
 * initialized(), so the request starts as soon as the presenter is built. The add-reminder path
 * reads mGoodsInfo, which only a successful getGoodsInfo sets. destroy() cancels requests through
 * RxHttpUtils.
 */
package com.quarerio.www.ui.ui.product_details;

import android.os.Bundle;
import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.BaseBean;
import com.quarerio.www.beanII.GoodsActionSpikeBean;
import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.ui.BasePresenter;
import com.quarerio.www.ui.ui.order.order_confirm.OrderConfirmActivity;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.TimeUtils;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PresenterGoodsDetailsImpl extends BasePresenter implements PresenterGoodsDetails {
    private final GoodsDetailsView mView;
    private final ActivityGoodsDetails mContext;
    /**
     * 0 = normal, 1 = spike not started, 2 = spike started, 3 = group buy. It is first read from
     * the intent, then possibly overwritten from the server response.
     */
    public int mActionType;
    public boolean mIsOpenRemind;
    private int mGoodsId;
    private GoodsInfo mGoodsInfo;
    /**
     * Group id forwarded as group_id by buyNowWithGroup when it is not null. It is public so
     * callers can set it.
     */
    public String uuid = null;

    public PresenterGoodsDetailsImpl(GoodsDetailsView view) {
        this.mView = view;
        // The view must be an ActivityGoodsDetails, otherwise this cast throws.
        this.mContext = (ActivityGoodsDetails) view;
        initialized();
    }

    @Override
    public void initialized() {
        mActionType = mContext.getIntent().getIntExtra("action_type", 0);
        // For a group-buy page (type 3), the reminder flag is not read and stays false.
        if (mActionType != 3) {
            mIsOpenRemind = mContext.getIntent().getBooleanExtra("isOpenRemind", false);
        }
        getGoodsInfo();
    }

    /*
       请求数据
    */
    @Override
    public void getGoodsInfo() {
        // A missing goodsId extra falls back to 0.
        mGoodsId = mContext.getIntent().getIntExtra("goodsId", 0);
        RxHttpUtils.createApi(ApiServiceII.class).getGoodsInfo(mGoodsId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResultBean<GoodsInfo>>() {
                    @Override
                    protected void onError(String message) {
                        ILog.e("getGoodsDetailsFail: " + message);
                    }

                    @Override
                    protected void onSuccess(ResultBean<GoodsInfo> bean) {
                        if (200 == bean.getCode()) {
                            mGoodsInfo = bean.getResult();
                            //获取商品活动类型
                            Map<String, Object> extend = mGoodsInfo.getExtend();
                            if (extend != null && extend.containsKey("type")) {
                                // Parsing the string form accepts the type whether it arrives as a
                                // number or as text, for example 1.0 or "1".
                                Double type = Double.parseDouble(String.valueOf(extend.get("type")));
                                // A type other than 1 or 2 leaves mActionType at its intent value.
                                if (type == 1) {//秒杀类型
                                    //商品是否开始
                                    Double isBegin = (double) extend.get("isBegin");
                                    if (isBegin == 0) {//秒杀未开始
                                        mActionType = 1;
                                    } else {//秒杀开始
                                        mActionType = 2;
                                    }
                                } else if (type == 2) {//拼团类型
                                    mActionType = 3;
                                }
                            } else {
                                // With no type key, the page is forced to normal (0), whatever the
                                // intent said.
                                mActionType = 0;
                            }

                            // The page-type UI is refreshed before the goods info is bound.
                            refreshUiByTypeInIntent();
                            mView.initInfo(bean.getResult());
                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                            // Code 9999100 keeps the page open with an error layout; any other
                            // non-200 code closes the activity after the toast.
                            if (bean.getCode() == 9999100) {
                                mView.showErrorLayout(bean.getCode());
                            } else
                                ((ActivityGoodsDetails) mView).finish();
                        }
                    }
                });
    }

    @Override
    public void addGoodsToCart(int goodsId, int goodsNum, int itemId) {
        // Returns without a request when isLoginAndFullState is false.
        if (!CangShuMemberUtils.isLoginAndFullState(mContext))
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("goods_num", goodsNum);
        map.put("item_id", itemId);
        RxHttpUtils.createApi(ApiServiceII.class).addCart(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {

                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.getCode() == 200) {
                            mView.finishWindow();
                            UIHelper.ToastMessage(mContext, "已加入购物车");
                            // The global cart count is bumped locally rather than fetched again.
                            MyApplicationLike.shoppingCartSize++;
                            mView.selectShoppingIcon(true);//显示购物车图标选中
                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                    }
                });
    }


    /*
        SKU 立即购买
     */
    @Override
    public void buyNow(int goodsId, int goodsNum, int itemId) {
        if (!CangShuMemberUtils.isLoginAndFullState(mContext))
            return;

        Bundle bundle = new Bundle();
        // buyNowWithGroup sends the same page_type; the group flow differs only by the optional
        // group_id.
        int PAGE_TYPE_GOODS_INFO_BUY_NOW = 1;
        bundle.putInt("page_type", PAGE_TYPE_GOODS_INFO_BUY_NOW);
        bundle.putInt("goods_id", goodsId);
        bundle.putInt("goods_amount", goodsNum);
        bundle.putInt("item_id", itemId);
        Util.startActivity(mContext, OrderConfirmActivity.class, bundle);
    }


    /*
        根据页面类型，更新界面、功能等
     */
    @Override
    public void refreshUiByTypeInIntent() {
        mView.refreshUiByPageType(mActionType, mIsOpenRemind);
    }

    /*
    提醒用户
     */
    @Override
    public void remindUser() {
        if (!CangShuMemberUtils.isLoginAndFullState(mContext))
            return;
        // Toggles the reminder: if it is on, this branch cancels it; otherwise the else branch
        // adds one.
        if (mIsOpenRemind) {//取消提醒
            RxHttpUtils.createApi(ApiServiceII.class).unremindUserForSpikeGoods(mGoodsId)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            if (bean.getCode() == 200) {
                                mIsOpenRemind = false;
                                mView.refreshUiByPageType(mActionType, mIsOpenRemind);
                                UIHelper.ToastMessage(mContext, "提醒已取消");
                            } else
                                UIHelper.ToastMessage(mContext, bean.getMessage());
                        }

                        @Override
                        protected void onError(String message) {
                        }
                    });
        } else {//添加提醒
            //获取活动的时间
            Map<String, Object> extend = mGoodsInfo.getExtend();
            // The Gson round trip turns the untyped extend map into a GoodsActionSpikeBean.
            String json = new Gson().toJson(extend);
            GoodsActionSpikeBean spikeBean = new Gson().fromJson(json, GoodsActionSpikeBean.class);
            Calendar calendarNow = Calendar.getInstance();

            // Log output only. Calendar.MONTH is zero-based, so January prints as 0.
            Log.w("aaaaa", String.format("time:%d-%d-%d\t%d:%d:%d",
                    calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), calendarNow.get(Calendar.DAY_OF_MONTH),
                    calendarNow.get(Calendar.HOUR_OF_DAY), calendarNow.get(Calendar.MINUTE), calendarNow.get(Calendar.SECOND)
            ));

            Calendar remindTime = null;
            // Before the spike time the reminder is set for today, otherwise for tomorrow at the
            // same time. E.g. for a 10:30 spike: at 10:05 it is today 10:30; at 10:45 it is
            // tomorrow 10:30.
            if (!TimeUtils.isSpikeTimePassed(spikeBean)) {
                remindTime = Calendar.getInstance();//当天时间
                remindTime.set(calendarNow.get(Calendar.YEAR)
                        , calendarNow.get(Calendar.MONTH)
                        , calendarNow.get(Calendar.DAY_OF_MONTH)
                        , spikeBean.getHour()
                        , spikeBean.getMinute()
                        , spikeBean.getSecond());
            } else {
                remindTime = Calendar.getInstance();//明天时间
                remindTime.set(calendarNow.get(Calendar.YEAR)
                        , calendarNow.get(Calendar.MONTH)
                        , calendarNow.get(Calendar.DAY_OF_MONTH)
                        , spikeBean.getHour()
                        , spikeBean.getMinute()
                        , spikeBean.getSecond());
                // Calendar.add carries over month and year ends, for example the 31st of December
                // becomes the 1st of January.
                remindTime.add(Calendar.DATE, 1);
            }

            // The millisecond time is multiplied by 1000 before sending, so 1,000 ms goes out as
            // 1,000,000.
            RxHttpUtils.createApi(ApiServiceII.class).remindUserForSpikeGoods(mGoodsId, remindTime.getTime().getTime() * 1000)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            if (bean.getCode() == 200) {
                                UIHelper.ToastMessage(mContext, "提醒已添加");
                                // The flag only flips after the server answers 200, so a failed
                                // request leaves the UI unchanged.
                                mIsOpenRemind = true;
                                mView.refreshUiByPageType(mActionType, mIsOpenRemind);
                            } else
                                UIHelper.ToastMessage(mContext, bean.getMessage());
                        }

                        @Override
                        protected void onError(String message) {
                        }
                    });
        }
    }

    /*
        拼团 立即购买
     */
    @Override
    public void buyNowWithGroup(int goodsNum, int itemId) {
        if (!CangShuMemberUtils.isLoginAndFullState(mContext))
            return;

        Bundle bundle = new Bundle();
        int PAGE_TYPE_GOODS_INFO_BUY_NOW = 1;
        bundle.putInt("page_type", PAGE_TYPE_GOODS_INFO_BUY_NOW);
        // The goods id comes from the field loaded from the intent, not from a parameter.
        bundle.putInt("goods_id", mGoodsId);
        bundle.putInt("goods_amount", goodsNum);
        bundle.putInt("item_id", itemId);
        // Without a uuid, no group_id is sent.
        if (uuid != null)
            bundle.putString("group_id", uuid);
        Util.startActivity(mContext, OrderConfirmActivity.class, bundle);
    }

    public void destroy() {
        // Meant to be called when the page is destroyed, so request callbacks stop reaching the
        // view.
        RxHttpUtils.cancelAll();
    }
}
