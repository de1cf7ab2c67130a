/*
 * Screen where the user types the SMS verification code sent to the number passed in by the
 * caller, with a countdown that controls when a new code can be requested. On start it reads the
 * number, starts a 60-step countdown that hides the resend link, and waits for the PhoneCode
 * widget to report a code. The code then goes to the login call, or to the bind call when the
 * intent carries from=bindMobile. Both calls store the returned state and use it to pick the next
 * screen. The countdown subscription is kept in a field and disposed in onDestroy.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.BaseBeanNew;
import com.quarerio.www.bean.BindMobileBean;
import com.quarerio.www.bean.LoginMobileBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.PhoneCode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginCodeActivity extends BaseActivity implements DemoView {
    /**
     * LoginCodeActivity_ViewBinding fills these fields and its unbind sets them back to null,
     * which is why the countdown checks tv_code_hint before using it.
     */
    @BindView(R.id.tv_code_hint)
    TextView tv_code_hint;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.pc_input)
    PhoneCode pc_input;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * Number sent with every request. It is read once from the "mobile" extra in iniView and stays
     * null if that extra is missing.
     */
    String mobile;
    DemoPresenterImpl presenter;

    /**
     * Current countdown subscription. Each call to initDisposable replaces it, and onDestroy
     * disposes it so ticks stop updating a closed screen.
     */
    Disposable disposable;


    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void iniView() {

        mobile = getIntent().getStringExtra("mobile");

        // The countdown starts at once because LoginPhoneActivity has already sent the SMS before
        // opening this screen, so the resend link stays hidden for the first minute.
        initDisposable();

        tv_content.setText("我们已向" + mobile + "发送验证码，");
        pc_input.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // A missing or empty "from" extra, or any value other than "bindMobile", sends the
                // code to the login call. Only "bindMobile" sends it to bindData.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
                    if (getIntent().getStringExtra("from").equals("bindMobile")) {
                        bindData(code);
                    } else {
                        getData(code);
                    }
                } else {
                    getData(code);
                }
            }

            // Partial input is ignored. Only a completed code triggers a request.
            @Override
            public void onInput() {

            }

        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sendSms();
                // The click is reported to the analytics helper after the SMS request has been
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * intervalRange emits 0 through 59, the first at once and then one per second. Each tick shows
     * 60 - n, so the hint reads 60s, 59s and so on down to 1s. While the countdown runs, the hint
     * is visible and disabled and the resend link is hidden. On completion the two views swap
     * back.
     */
    private void initDisposable() {
        disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tv_code_hint == null)
                            return;
                        tv_code_hint.setEnabled(false);
                        tv_code_hint.setText(String.valueOf(60 - aLong) + "s后重新发送");
                        tv_get_code.setVisibility(View.GONE);
                        tv_code_hint.setVisibility(View.VISIBLE);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv_get_code.setVisibility(View.VISIBLE);
                        tv_code_hint.setVisibility(View.GONE);
                    }
                }).subscribe();
    }

    /**
     * 发送短信验证码
     */
    @SuppressWarnings("unchecked")
    public void sendSms() {
        // On a 200 reply the countdown restarts. Any other code shows the server message as a
        // toast. A failed request is only logged, so the resend link stays visible for another
        // try.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);

        RxHttpUtils.createApi(ApiService.class)
                .sendSms(Util.assemblyPost(map))
                .compose(Transformer.<BaseBeanNew>switchSchedulers())
                .subscribe(new CommonObserver<BaseBeanNew>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBeanNew data) {
                        if (data.getCode() == 200) {
                            initDisposable();
                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }

    /**
     * 手机号验证码登录
     */

    public void getData(String code) {
        // Sends the number and the code to the mobile-login endpoint. Failures are only logged and
        // leave the user on this screen to enter the code again.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);

        RxHttpUtils.createApi(ApiService.class)
                .loginMobile(Util.assemblyPost(map))
                .compose(Transformer.<LoginMobileBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginMobileBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(LoginMobileBean data) {
                        if (data.getCode() == 200) {
                            // On success the session is kept in several places: the whole reply in
                            // Const, the token in shared preferences under "ly_token" and in
                            // MyApplicationLike, and the state under "ly_state_int".
                            Const.loginMobileBean = data;
                            Util.saveSharedPreferences(mContext, "ly_token",
                                    data.getResult().getToken());
                            MyApplicationLike.token = data.getResult().getToken();
                            MyApplicationLike.state = data.getResult().getState();
                            Util.saveSharedPreferences(mContext, "ly_state_int", MyApplicationLike.state);
                            MyApplicationLike.isLogin = true;
                            // Posted after the fields above are set, so a subscriber that reads
                            // them when this event arrives already sees the new token and state.
                            RxBus.getDefault().post("login_success");


                            // The state picks the next screen. 1 opens LoginWxActivity, 3 opens
                            // LoginInviteCodeActivity. 2 opens LoginPhoneActivity tagged
                            // from=bindMobile, which forwards the tag back here so the next code
                            // goes to bindData. Any other value opens nothing, but this screen
                            // still finishes.
                            switch (data.getResult().getState()) {
                                case 1:
                                    Util.startActivity(LoginCodeActivity.this, LoginWxActivity.class);
                                    break;
                                case 2:
                                    Intent intent = new Intent(LoginCodeActivity.this, LoginPhoneActivity.class);
                                    intent.putExtra("from", "bindMobile");
                                    startActivity(intent);
                                    break;
                                case 3:
                                    Util.startActivity(LoginCodeActivity.this, LoginInviteCodeActivity.class);
                                    break;
                            }
                            finish();

                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }

    /**
     * 绑定
     */

    public void bindData(String code) {
        // Unlike the login and SMS calls, this map goes to the API as is, without
        // Util.assemblyPost. Only the state is stored here; the token and login flag are left as
        // they are.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);

        RxHttpUtils.createApi(ApiService.class)
                .bindMobile(map)
                .compose(Transformer.<BindMobileBean>switchSchedulers())
                .subscribe(new CommonObserver<BindMobileBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BindMobileBean data) {
                        if (data.getCode() == 200) {
                            MyApplicationLike.state = data.getResult().getState();
                            Util.saveSharedPreferences(mContext, "ly_state_int", MyApplicationLike.state);
                            // Same routing as login, except that state 2 opens LoginPhoneActivity
                            // without the bindMobile tag.
                            switch (data.getResult().getState()) {
                                case 1:
                                    Util.startActivity(LoginCodeActivity.this, LoginWxActivity.class);
                                    break;
                                case 2:
                                    Util.startActivity(LoginCodeActivity.this, LoginPhoneActivity.class);
                                    break;
                                case 3:
                                    Util.startActivity(LoginCodeActivity.this, LoginInviteCodeActivity.class);
                                    break;
                            }
                            // Posts "update_userinfo" rather than "login_success".
                            RxBus.getDefault().post("update_userinfo");
                            finish();
                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }

    /**
     * These DemoView callbacks do nothing, so this screen shows no loading or error UI through the
     * presenter.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onDestroy() {
        // The superclass runs first, then the countdown is disposed, which also stops its
        // completion callback from touching the views.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
