/*
 * Runs the WeChat login screen. A button tap sends a SendAuth request, and a WXLoginBean later
 * posted on RxBus brings back the code, open id and access token. The RxBus consumer stores the
 * code and has NetworkUtil fetch the WeChat profile, whose JSON reaches the Handler as message 1.
 * The Handler sends code, avatar, nickname and union id to bindWechat, saves the returned state,
 * opens the screen that state selects and finishes. Events are handled only while Const.TOWX_TAG
 * holds 1002, which onResume sets.
 */
package com.quarerio.www.ui.activity;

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
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.HintDialog;
import com.quarerio.www.wxapi.NetworkUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWxActivity extends BaseActivity implements DemoView {

    DemoPresenterImpl presenter;
    /**
     * code holds the auth code of the latest WXLoginBean: the iniView consumer writes it before
     * starting the profile request, and the Handler reads it when the reply arrives. The Handler
     * has no Looper argument, so it binds to the looper of the thread that constructs the
     * activity.
     */
    String code = ""; final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what equal to 1 are handled, the same value iniView passes as the
            // last argument of sendWxAPI; any other message is ignored.
            if (msg.what==1){
                Bundle data = msg.getData();
                try {
                    // getString throws JSONException for any missing key, so a profile without
                    // openid, nickname, headimgurl or unionid sends no bind request and only
                    // prints the stack trace.
                    JSONObject object = new JSONObject(data.getString("result"));

                    String openid = object.getString("openid");
                    String nickNameStr = object.getString("nickname");
                    // the nickname arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8
                    String nickname = new String(nickNameStr.getBytes("ISO-8859-1"), "UTF-8");
                    String headurl = object.getString("headimgurl");
                    String unionid = object.getString("unionid");


                    Map<String, String> map = new HashMap<>();
                    map.put("code",code);
                    map.put("source","wechat");
                    map.put("headPic",headurl);
                    map.put("nickName",nickname);
                    map.put("unionid",unionid);

                    RxHttpUtils
                            .createApi(ApiService.class)
                            .bindWechat(map)
                            .compose(Transformer.switchSchedulers())
                            .subscribe(new CommonObserver<LoginMobileBean>() {
                                @Override
                                protected void onError(String errorMsg) {
                                    // Failures are only logged; the activity stays open so the
                                    // button can be tapped again.
                                    ILog.e(errorMsg);
                                }

                                @Override
                                protected void onSuccess(LoginMobileBean loginBean) {
                                    // A non-200 reply shows the server message unless the activity
                                    // is finishing, and returns without saving state or finishing.
                                    if (loginBean.getCode() != 200) {
                                        HintDialog hintDialog = new HintDialog(
                                                LoginWxActivity.this,loginBean.getMessage(), "知道了");
                                        if (!LoginWxActivity.this.isFinishing()) {
                                            hintDialog.show();
                                        }
                                        return;
                                    }

                                    // The state goes to MyApplicationLike.state and to shared
                                    // preferences under ly_state_int before any screen is opened.
                                    int state = loginBean.getResult().getState();
                                    MyApplicationLike.state = state;
                                    Util.saveSharedPreferences(mContext, "ly_state_int", state);
                                    // State 1 opens this same activity again, 2
                                    // LoginPhoneActivity, 3 LoginInviteCodeActivity; any other
                                    // value opens nothing but still posts and finishes below.
                                    switch(state){
                                        case 1:
                                            Util.
                                                    startActivity(LoginWxActivity.this, LoginWxActivity.class);
                                            break;
                                        case 2:
                                            Util.
                                                    startActivity(LoginWxActivity.this, LoginPhoneActivity.class);
                                            break;
                                        case 3:
                                            Util.startActivity(LoginWxActivity.this, LoginInviteCodeActivity.class);
                                            break;
                                        default:

                                    }
                                    RxBus.getDefault().post("update_userinfo");
                                    finish();
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    ILog.e("昵称解析失败");
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }


    @Override
    protected void iniView() {

        // The subscription is added to mDisposable, and events are observed on the main thread, so
        // the field write and the profile request start there.
        mDisposable.add(RxBus.getDefault().
                 toObservable(WXLoginBean.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXLoginBean>() {
                    @Override
                    public void accept(WXLoginBean result) throws Exception {
                        // A WXLoginBean posted while TOWX_TAG holds any other value is dropped
                        // without touching code.
                        if (Const.TOWX_TAG != 1002) {
                            return;
                        }
                        code = result.getCode();
                        // The open id and the access token fill the two %s slots in that order.
                        NetworkUtil.sendWxAPI(LoginWxActivity.this.handler,String.format("https://api.weixin.qq.com/sns/userinfo?openid=" +
                                "%s&access_token=%s",
                                result.getOpenId(), result.getAccessToken()), 1);
                    }
                }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_wx;
    }

    @OnClick(R.id.btn_get_code)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_get_code) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for a token that may read the user profile, which the userinfo
            // request in iniView depends on.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            MyApplicationLike.iwxapi.sendReq(req);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Const.TOWX_TAG = 1002;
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

}
