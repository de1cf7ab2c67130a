/*
 * Runs the checkout screen for one or more already-created orders: it shows the amount and a
 * one-hour countdown, lets the user pick WeChat or Alipay, asks the server for payment parameters,
 * and hands them to the chosen payment SDK. Order ids and group-buy data come from the launching
 * intent in initData, from either an H5 order page or a locally built BuildOrderBean. WeChat
 * results arrive as RxBus events and Alipay results arrive through the Handler. Both lead to
 * payFinish, which opens the matching H5 page in WebViewActivity. isWxPay keeps repeated WeChat
 * events from running payFinish twice.
 */
package com.quarerio.www.ui.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarerio.www.R;
import com.quarerio.www.alipay.PayResult;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.BuildOrderBean;
import com.quarerio.www.bean.PayBean;
import com.quarerio.www.beanII.GroupDetailsBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.constants.Global;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.ui.ui.WXPayFail;
import com.quarerio.www.ui.ui.WXPaySuccess;
import com.quarerio.www.utils.AdvancedCountdownTimer;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.HintDialog;
import com.quarerio.www.wxapi.MD5;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements ViewPay, but only showPayPopupWindow has a body; the loading and error callbacks do
 * nothing, and the network calls here are made directly with RxHttpUtils.
 */
public class PayActivity extends BaseActivity implements ViewPay {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cb_check_wx)
    CheckBox cbCheckWx;
    @BindView(R.id.cb_check_zfb)
    CheckBox cbCheckZfb;

    /**
     * Counts down the payment window; it is stopped in onStop and started again in onRestart.
     */
    private MyCount count = null; //计时器
    private long hour = 0;
    private long minute = 0;
    private long second = 0;
    private long time = 0;

    /**
     * Payment method code sent to the server; it also selects the Alipay or WeChat branch in pay's
     * onSuccess, so it must match one of the two literals used there.
     */
    private String pay_code = "WechatPay_App";

    private boolean isFromWebView;
    private BuildOrderBean mBuildOrderBean;
    /**
     * Comma-joined order ids, for example "12,34", reused in every H5 URL built here.
     */
    private String mOrderIds;   // 订单ID
    /**
     * Derived in initData from whether mOrderIds contains a comma.
     */
    private int mType;          // 订单是否为多个： 0：单个  1：多个
    private boolean isGroup;    // 是否为拼团
    private String mGroupId;    // 拼团ID
    private boolean isCancel = false;

    private boolean isPaySuccess;

    /**
     * Time of the last accepted pay tap in milliseconds, used by pay to drop taps that come within
     * 800 ms.
     */
    private long lastPayTime;

    /**
     * Set by the first WeChat success or fail event, after which later success events no longer
     * call payFinish.
     */
    private boolean isWxPay = false;

    @Override
    protected int getLayoutResId() {
        Log.e("bbbbbb", "PayActivity   onCreate()");
        return R.layout.activity_pay;
    }

    @Override
    protected void initPresenter() {
        // The toolbar back button goes through the same confirm dialog as the system back key.
        mBack.setOnClickListener(v -> {
            showIsCancelPayDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showIsCancelPayDialog() {
        // On confirm, opens the order summary page with type 1 when several ids are joined by
        // commas, otherwise 0, then closes checkout.
        new HintDialog(this, "是否放弃支付?", () -> {
            isCancel = true;
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format(Global.mH5SUrl + "pages/order_sum/order_sum?order_id=%s&token=%s&type=%d", mOrderIds, MyApplicationLike.token, mOrderIds.contains(",") ? 1 : 0));
            Util.startActivity(PayActivity.this, WebViewActivity.class, bundle);
            finish();
        }).show();
    }

    @Override
    public void onBackPressed() {
        showIsCancelPayDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and never reaches the superclass, so leaving always needs
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showIsCancelPayDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void iniView() {
        // Must run first: it fills mOrderIds, mType and the group fields that pay and payFinish
        // read.
        initData();

        String allMoney = getIntent().getStringExtra("allMoney");
        tvMoney.setText(allMoney);

        mTitle.setText("收银台");
        hour = Long.parseLong("01");
        minute = Long.parseLong("00");
        second = Long.parseLong("00");
        // (1*3600 + 0*60 + 0) * 1000 = 3,600,000 ms, ticking once per 1000 ms.
        time = (hour * 3600 + minute * 60 + second) * 1000;
        count = new MyCount(time, 1000);
        count.start();

        // WeChat reports its result as an RxBus event rather than a callback. Results are observed
        // on the main thread so that payFinish can start activities.
        mDisposable.add(RxBus.getDefault().toObservable(WXPaySuccess.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXPaySuccess>() {
                    @Override
                    public void accept(WXPaySuccess wXPaySuccess) throws Exception {
                        ILog.w("支付完成：微信支付完成  wXPaySuccess");
                        if (!isWxPay) {
                            isWxPay = true;
                            payFinish();
                        }
                    }
                }));


        mDisposable.add(RxBus.getDefault().toObservable(WXPayFail.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXPayFail>() {
                    @Override
                    public void accept(WXPayFail wXPayFail) throws Exception {
                        ILog.w("支付完成：微信支付完成  WXPayFail");
                        // A failure only sets the flag; no page is opened, so the user stays on
                        // checkout.
                        if (!isWxPay) {
                            isWxPay = true;
                        }
                    }
                }));
    }

    private void initData() {
        String page_from = getIntent().getStringExtra("page_from");
        mBuildOrderBean = (BuildOrderBean) getIntent().getSerializableExtra("BuildOrderBean");
        // Two entry paths: an H5 unpaid-order page passes raw ids and a group id, while the in-app
        // flow passes a BuildOrderBean.
        if ("webview_order_wait_pay".equals(page_from)) {
            isFromWebView = true;
            String orderIds = getIntent().getStringExtra("orderIds");
            // A JSON array such as ["12","34"] is parsed and joined to "12,34"; any other value is
            // used as is.
            if (orderIds.contains("[")) {
                List<String> ids = new Gson().fromJson(orderIds, new TypeToken<List<String>>() {
                }.getType());
                mOrderIds = "";
                for (String id : ids) {
                    mOrderIds += id + ",";
                }
                if (mOrderIds.endsWith(",")) {
                    mOrderIds = mOrderIds.substring(0, mOrderIds.length() - 1);
                }
            } else {
                mOrderIds = orderIds;
            }
            mGroupId = getIntent().getStringExtra("order_group_id");
            // An empty group id or "-1" means the order is not a group buy.
            if (TextUtils.isEmpty(mGroupId) || mGroupId.equals("-1")) {
                isGroup = false;
            } else {
                isGroup = true;
            }
            // Cleared so that pay sends no master_order_sn for orders opened from the H5 page.
            mBuildOrderBean = null;
        } else {
            isFromWebView = false;
            // Any non-null group uuid, even an empty one, marks the order as a group buy.
            mGroupId = mBuildOrderBean.getData().getGroupUuid();
            if (mGroupId != null) {
                isGroup = true;
            } else {
                isGroup = false;
            }
            List<String> orders_ids = mBuildOrderBean.getData().getOrders_ids();
            mOrderIds = "";
            for (int i = 0; i < orders_ids.size(); i++) {
                String id = orders_ids.get(i);
                mOrderIds += id + ",";
            }
            if (mOrderIds.endsWith(",")) {
                mOrderIds = mOrderIds.substring(0, mOrderIds.length() - 1);
            }
        }
        // For example, "12,34" gives type 1 and "12" gives type 0.
        if (mOrderIds.contains(",")) {
            mType = 1;
        } else {
            mType = 0;
        }
    }

    private void wxPay(PayBean wxBean) {
        // 微信开放平台appid
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp(wxBean.getData().getAppid());
        // Every field sent to WeChat, including the sign, comes from the server's PayBean; nothing
        // is signed on the device.
        PayReq request = new PayReq();
        request.appId = wxBean.getData().getAppid();
        request.partnerId = wxBean.getData().getPartnerid();
        request.prepayId = wxBean.getData().getPrepayid();
        request.packageValue = wxBean.getData().getPackageX();
        request.nonceStr = genNonceStr();
        request.nonceStr = wxBean.getData().getNoncestr();
        request.timeStamp = String.valueOf(genTimeStamp());
        request.timeStamp = wxBean.getData().getTimestamp();
        request.sign = wxBean.getData().getSign();
        Log.e("---", request.sign.toString());
        api.sendReq(request);
    }


    /**
     * Returns the MD5 digest of a random integer from 0 to 9999.
     */
    private String genNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Unix time in whole seconds, for example 1,700,000,000,123 ms gives 1,700,000,000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking while the screen is not visible.
        if (count != null) {
            count.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (count != null) {
            count.start();
        }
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
     * 自定义的倒计时类
     */
    class MyCount extends AdvancedCountdownTimer {
        String secondText = null;

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Splits the remaining time; for 3,599,000 ms, 3599 s gives hour 0, minute 59 and second
         * 59. Seconds below 10 get a leading zero, and the hour always gets a literal "0" prefix.
         */
        @Override
        public void onTick(long millisUntilFinished, int onTickCount) {
            long mHour = millisUntilFinished / 1000 / 3600;
            long mMinute = (millisUntilFinished / 1000 - mHour * 3600) / 60;
            long mSecond = (millisUntilFinished / 1000 - mHour * 3600 - mMinute * 60);
            if (mSecond < 10) {
                secondText = "0" + mSecond;
                if (tvTime != null) {
                    tvTime.setText("支付时间剩余0" + mHour + "：" + mMinute + "：" + secondText);
                } else {
                    // When the bound view is gone, ticking stops instead of writing to a null
                    // view.
                    cancel();
                }
            } else {
                if (tvTime != null) {
                    tvTime.setText("支付时间剩余0" + mHour + "：" + mMinute + "：" + mSecond);
                } else {
                    cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            tvTime.setText("支付时间剩余00：00：00");
        }
    }

    /**
     * The two method rows act as radio buttons by checking one box, clearing the other and
     * switching pay_code.
     */
    @OnClick({R.id.ll_wx, R.id.ll_zfb, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                cbCheckWx.setChecked(true);
                cbCheckZfb.setChecked(false);
                pay_code = "WechatPay_App";
                break;
            case R.id.ll_zfb:
                cbCheckWx.setChecked(false);
                cbCheckZfb.setChecked(true);
                pay_code = "Alipay_AopApp";
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    /**
     * 支付
     */
    public void pay() {
        // Debounce: taps at 1000 ms and then 1500 ms are 500 ms apart, so the second is ignored
        // and lastPayTime stays at 1000.
        long current = System.currentTimeMillis();
        if (current - lastPayTime < 800) {
            Log.e("bbbbbb", "间隔事件过短，拦截支付， current = " + current + "lastTime  = " + lastPayTime);
            return;
        }
        lastPayTime = current;
        Map<String, Object> map = new HashMap<>();
        map.put("pay_code", pay_code);                  // 支付类型
        // master_order_sn is only available on the in-app path, where mBuildOrderBean is kept.
        if (mBuildOrderBean != null && mBuildOrderBean.getData() != null) {
            map.put("master_order_sn", mBuildOrderBean.getData().getMaster_order_sn());
        }
        map.put("order_ids", mOrderIds); // 订单编号
        RxHttpUtils.createApi(ApiService.class).pay(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PayBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PayBean payBean) {
                        // Any code other than 200 shows the server message and starts no payment.
                        if (payBean.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, payBean.getMessage());
                            return;
                        }
                        if (pay_code.equals("Alipay_AopApp")) {
                            String orderInfo = payBean.getData().getOrder_string();
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread. Its result map is posted with what = 1 to the main-thread
                            // handler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            wxPay(payBean);
                        }
                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread, where the result toasts and payFinish run.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                PayResult pr = new PayResult((Map<String, String>) msg.obj);
                pr.getResult();
                String resultStatus = pr.getResultStatus();
                // Only status "9000" counts as success; every other status, including an empty
                // one, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(PayActivity.this, "支付成功,请到我的订单中查看订单详情", Toast.LENGTH_SHORT)
                            .show();
                    isPaySuccess = true;
                    payFinish();
                } else {
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    };

    /**
     * Picks the page to open after a successful payment. Non-group orders go straight to the order
     * summary. Group orders first fetch the group details, and nothing opens if that request fails
     * or returns a code other than 200.
     */
    private void payFinish() {
        boolean group = isGroup;
        ILog.w("支付完成：当前是否为group：" + group);
        if (group) {
            ILog.w("支付完成：当前是group：查询拼团详情");
            RxHttpUtils
                    .createApi(ApiServiceII.class)
                    .getGroupDetails(mGroupId)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<ResultBean<GroupDetailsBean>>() {
                        @Override
                        protected void onError(String errorMsg) {
                        }

                        @Override
                        protected void onSuccess(ResultBean<GroupDetailsBean> result) {
                            ILog.w("支付完成：拼团详情返回  result = " + result);
                            if (result.getCode() == 200) {
                                final GroupDetailsBean groupDetails = result.getResult();
                                // Replaces the incoming group id with the numeric id from the
                                // details, and this is the id the URLs below use.
                                mGroupId = String.valueOf(groupDetails.getId());
                                // 拼团的第一位用户是当前用户时进入拼团详情页面，否则进入订单页面
                                if (groupDetails.getUser().get(0).equals(MyApplicationLike.token)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", String.format(Global.mH5SUrl + "pages/Assemble/Assemble_details?order_id=%s&token=%s&type=%d&Id=%s&ptType=1", mOrderIds, MyApplicationLike.token, mType, mGroupId));
                                    Util.startActivity(PayActivity.this, WebViewActivity.class, bundle);
                                    finish();
                                } else {
                                    // In this branch finish is not called, so checkout stays in
                                    // the back stack under the summary page.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", String.format(Global.mH5SUrl + "pages/order_sum/order_sum?order_id=%s&token=%s&type=%d&Id=%s", mOrderIds, MyApplicationLike.token, mType, mGroupId));
                                    Util.startActivity(PayActivity.this, WebViewActivity.class, bundle);
                                }
                            }
                        }
                    });
        } else {
            ILog.w("支付完成：当前不是group");
            Bundle bundle = new Bundle();
            // The type is computed here from the comma check rather than taken from mType, but
            // both give the same value.
            bundle.putString("url", String.format(Global.mH5SUrl + "pages/order_sum/order_sum?order_id=%s&token=%s&type=%d", mOrderIds, MyApplicationLike.token, mOrderIds.contains(",") ? 1 : 0));
            Util.startActivity(this, WebViewActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showPayPopupWindow(boolean b) {
        if (b) {
            LayoutInflater.from(this).inflate(R.layout.dialog_pay_sms, null);
        }
    }

}
