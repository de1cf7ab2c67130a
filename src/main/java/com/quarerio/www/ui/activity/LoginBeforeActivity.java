/*
 * Drives the pre-login screen, which offers three choices: open the user agreement, go to phone
 * login, or log in through WeChat. A WeChat login sends an SDK auth request. The auth result comes
 * back over RxBus as a WXLoginBean, and the subscriber then fetches the user profile through
 * NetworkUtil, which reports to the handler. The handler parses the profile, sends a loginWechat
 * call, and on success stores the token and state in shared statics and preferences. It then posts
 * "login_success" and routes by the returned state before closing this screen.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.LoginMobileBean;
import com.quarerio.www.bean.WXLoginBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.HintDialog;
import com.quarerio.www.wxapi.NetworkUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBeforeActivity extends BaseActivity implements DemoView {
    DemoPresenterImpl presenter;
    /**
     * Auth code from the latest WXLoginBean, written by the RxBus subscriber before the profile
     * request starts and read by the handler when it calls loginWechat, so the handler depends on
     * that order.
     */
    String code = "";

    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);

    }

    @Override
    protected void iniView() {
        // Subscribes on a new thread but observes on the main thread, so accept and the code
        // assignment run on the UI thread; the subscription is kept in mDisposable with the other
        // subscriptions.
        mDisposable.add(RxBus.getDefault().toObservable(WXLoginBean.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXLoginBean>() {
                    @Override
                    public void accept(WXLoginBean bean) throws Exception {
                        // TOWX_TAG is a shared static that onResume sets to 1001; if another
                        // screen has since changed it, the event is ignored, so only logins
                        // started from here continue.
                        if (Const.TOWX_TAG != 1001)
                            return;
                        code = bean.getCode();
                        // The placeholders are filled in order: openid first, then access token.
                        String infoUrl = "https://api.weixin.qq.com/sns/userinfo?openid=%s&access_token=%s";//这个是获取用户信息的链接哦。
                        //利用Handler 来更改UI
                        NetworkUtil.sendWxAPI(handler, String.format(infoUrl, bean.getOpenId(), bean.getAccessToken()), 1);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from the auth screen, so
        // the tag is set again before the result event is checked.
        Const.TOWX_TAG = 1001;
    }

    /**
     * Message what 1 matches the value passed to sendWxAPI, and the profile JSON arrives as a
     * string under the bundle key "result".
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                try {
                    // A missing or malformed result, or any missing field below, throws
                    // JSONException, which skips the login call entirely.
                    JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                    // openid 缺失时抛出 JSONException
                    jsonObject.getString("openid");
                    //获取用户昵称
                    String nickname = jsonObject.getString("nickname");
                    // Encodes each char as one ISO-8859-1 byte and decodes those bytes as UTF-8;
                    // for example the two chars "Ã©" become bytes C3 A9 and then "é". Chars above
                    // U+00FF become '?'.
                    String decodedNickname = new String(nickname.getBytes("ISO-8859-1"), "UTF-8");
                    ILog.e(decodedNickname);
                    //获取用户头像
                    String headimgurl = jsonObject.getString("headimgurl");
                    //获取用户身份 unionid
                    String unionid = jsonObject.getString("unionid");
                    ILog.e(headimgurl);
                    ILog.e(unionid);
                        // Sends the stored code, the fixed type "wechat", the avatar URL, the
                        // decoded nickname and the unionid.
                        RxHttpUtils.createApi(ApiService.class)
                                .loginWechat(code,"wechat", headimgurl, decodedNickname, unionid)
                                .compose(Transformer.switchSchedulers())
                                .subscribe(new CommonObserver<LoginMobileBean>() {
                                    @Override
                                    protected void onError(String errorMsg) {
                                        // Errors are only logged, so the user sees nothing and
                                        // this screen stays open.
                                        ILog.e(errorMsg);
                                    }

                                    @Override
                                    protected void onSuccess(LoginMobileBean response) {
                                        // Any code other than 200 shows the server message and
                                        // returns before anything is stored, leaving this screen
                                        // open.
                                        if (response.getCode() != 200) {
                                            new HintDialog(LoginBeforeActivity.this, response.getMessage(), "知道了").show();
                                            return;
                                        }
                                        UIHelper.ToastMessage(mContext, "登录成功");
                                        // The token and state are saved under "ly_token" and
                                        // "ly_state_int" and also kept in static fields, so other
                                        // screens can read the session without the preferences.
                                        Const.loginMobileBean = response;
                                        Util.saveSharedPreferences(mContext, "ly_token", response.getResult().getToken());
                                        MyApplicationLike.token = response.getResult().getToken();
                                        MyApplicationLike.state = response.getResult().getState();
                                        Util.saveSharedPreferences(mContext, "ly_state_int", MyApplicationLike.state);
                                        MyApplicationLike.isLogin = true;
                                        RxBus.getDefault().post("login_success");
                                        // State decides the next screen: 1 opens LoginWxActivity,
                                        // 2 opens phone login with from=bindMobile, and 3 opens
                                        // the invite-code screen. State 4 or any other value
                                        // starts nothing.
                                        switch (response.getResult().getState()) {
                                            case 1:
                                                //绑定微信
                                                Util.startActivity(LoginBeforeActivity.this, LoginWxActivity.class);
                                                break;
                                            case 2:
                                                //绑定手机号
                                                Intent intent = new Intent(LoginBeforeActivity.this, LoginPhoneActivity.class);
                                                intent.putExtra("from", "bindMobile");
                                                startActivity(intent);
                                                break;
                                            case 3:
                                                //绑定邀请码
                                                Util.startActivity(LoginBeforeActivity.this, LoginInviteCodeActivity.class);
                                                break;
                                            case 4:
                                                finish();
                                                break;
                                        }
                                        // Runs after the switch for every state, so this screen
                                        // closes whether or not a follow-up screen was started.
                                        finish();
                                    }
                                });
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // The nickname could not be decoded, so no login request is sent.
                    ILog.e("昵称解析失败");
                }
            }
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_before;
    }

    /**
     * The three DemoView callbacks are empty, so presenter errors and loading requests have no
     * visible effect here.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Bound by LoginBeforeActivity_ViewBinding, which routes all three views to this method.
     */
    @OnClick({R.id.tv_agree, R.id.tv_login_wx, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                Bundle bundle = new Bundle();
                // WebViewActivity receives the page address under the bundle key "url".
                bundle.putString("url", "http://file.agreement-host.example/wx_xcx/Agreement.html");
                Util.startActivity(LoginBeforeActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.tv_login_wx: // 实现微信登录
                // The snsapi_userinfo scope asks for profile access, which the later userinfo
                // request needs; the reply is expected as the WXLoginBean handled in iniView.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApplicationLike.iwxapi.sendReq(req);
                break;
            case R.id.tv_phone_login:
                Util.startActivity(this, LoginPhoneActivity.class);
                // Finishing means Back from phone login does not return to this screen.
                finish();
                break;
        }
    }
}
