/*
 * Shows the signed-in user's profile screen. It fetches the user record from the server and fills
 * in the avatar, level title, mobile, invite code and nickname. Each empty value is swapped for a
 * bind prompt. The fetch runs when the view is set up and again whenever an "update_userinfo"
 * string arrives on the RxBus string stream, so other screens can ask for a refresh. One click
 * handler routes every tappable view: logout clears the stored token and login flags and returns
 * to MainActivity, while the bind prompts open login screens. The bus subscription is held in
 * mDisposable, which onDestroy disposes.
 */
package com.quarerio.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserSetingBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.CircleImageView;
import com.quarerio.www.widget.HintDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity implements DemoView{
    DemoPresenterImpl presenter;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Bind prompts shown in place of the invite code, nickname and mobile when the server returns
     * those values empty.
     */
    @BindView(R.id.tv_bind_invite)
    TextView tv_bind_invite;
    @BindView(R.id.tv_bind_wx)
    TextView tv_bind_wx;
    @BindView(R.id.tv_bind_mobile)
    TextView tv_bind_mobile;
    @Override
    protected void initPresenter() {
        presenter=new DemoPresenterImpl(this,this);
    }

    @Override
    protected void iniView() {
        mTitle.setText("我的");
        initData();
        // Listens for String events on the app-wide bus and handles them on the main thread.
        // Adding the subscription to mDisposable lets onDestroy stop it.
        mDisposable.add(RxBus.getDefault().toObservable(String.class).subscribeOn(Schedulers.newThread())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(s -> {
                          // Only "update_userinfo" triggers a re-fetch, but every string event,
                          // including that one, is still passed to the tracking helper.
                          if(s.equals("update_userinfo")){
                              initData();
                          }
                          SensorsDataAutoTrackHelper.trackTabHost(s);
                      }));
    }
    /**
     * Requests the user record through ApiService.userInfo, applying Transformer.switchSchedulers
     * before subscribing, and the success callback binds the result to the views. Errors are only
     * logged, so the screen keeps whatever it last showed.
     */
    private void initData(){
        RxHttpUtils.createApi(ApiService.class)
                .userInfo()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserSetingBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserSetingBean bean) {
                        // A response with any code other than 200 shows the server message as a
                        // toast and leaves every view untouched.
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                            return;
                        }
                        GlideUtil.loadImageView(UserInfoActivity.this,bean.getResult().getHeadPic(),ivImg);
                        // Levels 1 to 4 each map to a title; any other level leaves tvVip with its
                        // previous text.
                        switch (bean.getResult().getLevel()){
                            case 1:tvVip.setText("小仓鼠");break;
                            case 2:tvVip.setText("仓鼠队长");break;
                            case 3:tvVip.setText("仓鼠酋长");break;
                            case 4:tvVip.setText("部落首领");break;
                        }
                        // Each field pair follows one rule: an empty value shows the bind prompt
                        // and hides the value view, otherwise the reverse. For example, a null
                        // mobile makes TextUtils.isEmpty true, so tv_bind_mobile appears and
                        // tvMobile is gone.
                        if(TextUtils.isEmpty(bean.getResult().getMobile())){
                            tv_bind_mobile.setVisibility(View.VISIBLE);
                            tvMobile.setVisibility(View.GONE);
                        }else {
                            tv_bind_mobile.setVisibility(View.GONE);
                            tvMobile.setVisibility(View.VISIBLE);
                            tvMobile.setText(bean.getResult().getMobile());
                        }
                        // The copy button is hidden along with the invite code, so it can only be
                        // tapped when a code exists.
                        if(TextUtils.isEmpty(bean.getResult().getCode())){
                            tv_bind_invite.setVisibility(View.VISIBLE);
                            tvInvite.setVisibility(View.GONE);
                            tvCopy.setVisibility(View.GONE);
                        }else {
                            tvInvite.setText(bean.getResult().getCode());
                            tv_bind_invite.setVisibility(View.GONE);
                            tvCopy.setVisibility(View.VISIBLE);
                            tvInvite.setVisibility(View.VISIBLE);
                        }
                        // An empty nickname shows the tv_bind_wx prompt instead of the nickname
                        // view.
                        if(TextUtils.isEmpty(bean.getResult().getNickname())){
                            tv_bind_wx.setVisibility(View.VISIBLE);
                            tvNickname.setVisibility(View.GONE);
                        }else {
                            tv_bind_wx.setVisibility(View.GONE);
                            tvNickname.setVisibility(View.VISIBLE);
                            tvNickname.setText(bean.getResult().getNickname());
                        }

                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    /**
     * The loading and error callbacks of DemoView do nothing on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class setup has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_logout, R.id.tv_address,R.id.tv_mobile,R.id.tv_nickname,R.id.tv_invite,R.id.tv_copy,R.id.tv_bind_invite, R.id.tv_bind_wx, R.id.tv_bind_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                HintDialog dialog=new HintDialog(this,"亲，你确定要退出仓鼠货栈吗？");
                dialog.show();
                // The logout steps run only after the user confirms in the dialog.
                dialog.setDialogClickListener(() -> {


                    // Clears the in-memory login state, then the stored token and state entries,
                    // so later reads see a logged-out user. The "logout_success" post lets other
                    // bus subscribers react.
                    Const.loginMobileBean = null;
                    Util.saveSharedPreferences(mContext, "ly_token", "");
                    MyApplicationLike.token = "";
                    MyApplicationLike.isLogin = false;
                    Util.clearSharedPreferences(mContext, "ly_state_int");
                    Util.clearSharedPreferences(mContext, "ly_token");
                    RxBus.getDefault().post("logout_success");
                    Intent it1 = new Intent(mContext, MainActivity.class);
                    //这里可以先关闭所有Activity
                    it1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    it1.putExtra("jumpToTab", "4");
                    startActivity(it1);
                });

                break;
            case R.id.tv_address:
                Util.startActivity(this, AddressListActivity.class);
                break;
            case R.id.tv_mobile:

                break;
            case R.id.tv_nickname:
                // Confirming the unbind only shows a not-yet-available toast; no request is sent.
                HintDialog dialog2=new HintDialog(this,"确认解除与微信号的绑定吗？");
                dialog2.show();
                dialog2.setDialogClickListener(() ->{
                    UIHelper.ToastMessage(mContext,"功能暂未开放");
                } );
                break;
            case R.id.tv_invite:
                break;
            case R.id.tv_copy:
                // The invite code is put on the clipboard as plain text only when it is non-empty.
                if(!TextUtils.isEmpty(tvInvite.getText())){
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", tvInvite.getText());
                    cm.setPrimaryClip(mClipData);
                }
                UIHelper.ToastMessage(mContext,"复制成功");
                break;
            case R.id.tv_bind_invite:
                // All three bind prompts open a login screen with from set to "bindMobile",
                // including the invite and tv_bind_wx prompts.
                Intent it2=new Intent(this,LoginInviteCodeActivity.class);
                it2.putExtra("from","bindMobile");
                startActivity(it2);
                break;
            case R.id.tv_bind_wx:
                Intent it3=new Intent(this,LoginWxActivity.class);
                it3.putExtra("from","bindMobile");
                startActivity(it3);
                break;
            case R.id.tv_bind_mobile:
                Intent it4=new Intent(this,LoginPhoneActivity.class);
                it4.putExtra("from","bindMobile");
                startActivity(it4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite ends the RxBus subscription, so the destroyed activity no longer
        // reacts to refresh events.
        if(mDisposable!=null){
            mDisposable.dispose();
        }
    }


}
