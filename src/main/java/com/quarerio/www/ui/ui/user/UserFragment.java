/*
 * Shows the user's personal centre: avatar, nickname, invite code, an account-state prompt,
 * earnings that can be hidden, per-status order counts, and entry points to other screens. A
 * UserPresenterImpl fetches the user info, and this fragment receives the result through
 * updateUserInfo, which passes it to setData. A fetch starts at start-up, on resume and on
 * pull-to-refresh only while MyApplicationLike.isLogin is true; the RxBus events login_success and
 * update_userinfo fetch without checking it. The last loaded data is kept in userDataBean so the
 * earnings toggle can redraw without a new request, and the show/hide choice is read from and
 * written to shared preferences under "ivisshow".
 */
package com.quarerio.www.ui.ui.user;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.Global;
import com.quarerio.www.ui.activity.AboutUsActivity;
import com.quarerio.www.ui.activity.AddressListActivity;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginInviteCodeActivity;
import com.quarerio.www.ui.activity.LoginPhoneActivity;
import com.quarerio.www.ui.activity.LoginWxActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.UserInfoActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.ui.fragment.BaseFragment;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.EventCollection;
import com.quarerio.www.utils.EventName;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserFragment extends BaseFragment implements UserView {

    @BindView(R.id.tv_wx_bind)
    TextView tvWxBind;
    @BindView(R.id.tv_mobile_bind)
    TextView tv_mobile_bind;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    /**
     * 用户信息界面
     */
    UserPresenterImpl presenter;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_totalamt)
    TextView tv_totalamt;
    @BindView(R.id.tv_all_totalamt)
    TextView tv_all_totalamt;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_rhnsy)
    TextView tvRhnsy;
    @BindView(R.id.tv_dfk_num)
    TextView tvDfkNum;
    @BindView(R.id.iv_isshow)
    ImageView iv_isshow;
    @BindView(R.id.tv_code_edit)
    TextView tv_code_edit;
    @BindView(R.id.tv_dsh_num)
    TextView tvDshNum;
    @BindView(R.id.tv_dfh_num)
    TextView tvDfhNum;
    @BindView(R.id.tv_tk_num)
    TextView tvTkNum;
    @BindView(R.id.srl_swiperefreshlayout)
    SwipeRefreshLayout srl_swiperefreshlayout;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * Host activity, captured in onActivityCreated; click handlers and assetsIsShow read it, so
     * they rely on that callback having run first.
     */
    private Context mContext;
    /**
     * Last DataBean passed to setData; it stays null until the first load completes, and until
     * then the earnings toggle and onResume draw zeros instead.
     */
    private UserInfoBean.DataBean userDataBean;
    @BindView(R.id.ll_ok_login)
    LinearLayout ll_ok_login;
    @BindView(R.id.rl_no_login)
    RelativeLayout rl_no_login;

    /**
     * 设置需要显示的layout
     *
     * @param inflater           填充布局实例
     * @param container          容器
     * @param savedInstanceState 保存的实例相关数据
     * @return view
     */
    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the inflated
        // view is also kept in the inherited view field.
        view = inflater.inflate(R.layout.fragment_user, container, false);
        return view;
    }

    /**
     * 当Activity中的onCreate方法执行完后调用
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mContext = getActivity();

    }

    /**
     * 初始化试图控件
     *
     * @param view 试图控件
     */
    @Override
    public void initView(View view) {

        // Created before any getData call below, because getData dereferences presenter.
        presenter = new UserPresenterImpl(getActivity(), this);

        // Added to mDisposable so this subscription is disposed together with the fragment's other
        // subscriptions; results are observed on the main thread because the handlers change
        // views.
        mDisposable.add(RxBus.getDefault().toObservable(String.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.equals("login_success")) {
                        getData();
                    } else if (event.equals("logout_success")) {
                        // On logout only the four order badges are hidden; the other profile views
                        // keep their last values.
                        tvDshNum.setVisibility(View.GONE);
                        tvTkNum.setVisibility(View.GONE);
                        tvDfkNum.setVisibility(View.GONE);
                        tvDfhNum.setVisibility(View.GONE);
                    } else if (event.equals("update_userinfo")) {
                        getData();
                    }
                    // Every string event, whether it matched a case or not, is also passed to the
                    // Sensors Data tracking helper.
                    SensorsDataAutoTrackHelper.trackTabHost(event);
                }));

        srl_swiperefreshlayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright);

        srl_swiperefreshlayout.setOnRefreshListener(() -> {
            if (MyApplicationLike.isLogin) {
                getData();
            } else {
                // Logged out there is nothing to fetch, so the spinner is simply stopped by a
                // 2-second timer; when logged in, hideLoading stops it.
                mDisposable.add(Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> srl_swiperefreshlayout.setRefreshing(false)));
            }
        });

        // First load when the view is set up.
        if (MyApplicationLike.isLogin) {
            getData();
        }
    }

    /**
     * 获取数据
     */
    public void getData() {
        // The response is delivered to updateUserInfo and from there to setData.
        presenter.getUserInfo();
    }


    /**
     * 设置数据
     *
     * @param userInfo 数据源
     */
    private void setData(UserInfoBean.DataBean userInfo) {
        // Cached so the earnings toggle and onResume can redraw amounts without a new request.
        userDataBean = userInfo;
        // The state string becomes a global int: an empty value gives 0 and "3" gives 3; a
        // non-numeric value makes parseInt throw NumberFormatException.
        MyApplicationLike.state = TextUtils.isEmpty(userInfo.getUser().getState()) ? 0 : Integer.parseInt(userInfo.getUser().getState());
        Util.saveSharedPreferences(getActivity(), "ly_state_int", MyApplicationLike.state);
        //头像和昵称
        GlideUtil.loadImageView(getActivity(), userInfo.getUser().getHead_pic(), iv_img);
        tv_nickname.setText(userInfo.getUser().getNickname());

        // With no invite code the whole invite row is hidden, including its copy button.
        if (TextUtils.isEmpty(userInfo.getUser().getCode())) {
            llInvite.setVisibility(View.GONE);
        } else {
            tvInvite.setText(userInfo.getUser().getCode());
            llInvite.setVisibility(View.VISIBLE);
        }

        // Level codes "1" to "4" map to display titles; any other value leaves the previous text
        // unchanged, and a null level throws NullPointerException in the string switch.
        String level = userInfo.getUser().getLevel();
        switch (level) {
            case "1":
                tvLevelName.setText("小仓鼠");
                break;
            case "2":
                tvLevelName.setText("仓鼠队长");
                break;
            case "3":
                tvLevelName.setText("仓鼠酋长");
                break;
            case "4":
                tvLevelName.setText("部落首领");
                break;
        }
        // Redraws both amounts according to the saved show/hide choice.
        assetsIsShow(userInfo.getToday_estimated_earnings(), userInfo.getSum_estimate());
        // All five state-dependent views are hidden first, so at most one prompt shows: for
        // example state "2" shows only the bind-phone link, and state "4" shows the level title
        // and starts the floating VIP tag; any other state shows none of them, which also leaves
        // the level title set above hidden.
        tv_mobile_bind.setVisibility(View.GONE);
        tvWxBind.setVisibility(View.GONE);
        tv_code_edit.setVisibility(View.GONE);
        tvLevelName.setVisibility(View.GONE);
        iv_vip_tag.setVisibility(View.GONE);
        switch (String.valueOf(userInfo.getUser().getState())) {
            case "1":
                tvWxBind.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_mobile_bind.setVisibility(View.VISIBLE);
                break;
            case "3":
                tv_code_edit.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvLevelName.setVisibility(View.VISIBLE);
                floatAnim(iv_vip_tag, 0);
                break;
        }

        // Each order badge shows its number only when it is non-zero: a waitPay of 3 shows "3",
        // while 0 hides the badge.
        if (userInfo.getUser().getWaitPay() != 0) {
            tvDfkNum.setVisibility(View.VISIBLE);
            tvDfkNum.setText(userInfo.getUser().getWaitPay() + "");
        } else {
            tvDfkNum.setVisibility(View.GONE);
        }

        if (userInfo.getUser().getWaitSend() != 0) {
            tvDshNum.setVisibility(View.VISIBLE);
            tvDshNum.setText(userInfo.getUser().getWaitSend() + "");
        } else {
            tvDshNum.setVisibility(View.GONE);
        }

        if (userInfo.getUser().getWaitReceive() != 0) {
            tvDfhNum.setVisibility(View.VISIBLE);
            tvDfhNum.setText(userInfo.getUser().getWaitReceive() + "");
        } else {
            tvDfhNum.setVisibility(View.GONE);
        }

        if (userInfo.getUser().getReturn_count() != 0) {
            tvTkNum.setVisibility(View.VISIBLE);
            tvTkNum.setText(userInfo.getUser().getReturn_count() + "");
        } else {
            tvTkNum.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife sends clicks from every listed id here. Most member features first call
     * CangShuMemberUtils.isLoginAndFullState and return early when it is false; the address entry
     * checks only isLogin, and the avatar, about-us and make-money entries have no check.
     */
    @OnClick({R.id.iv_img, R.id.iv_isshow, R.id.tv_mobile_bind, R.id.tv_wx_bind, R.id.tv_code_edit, R.id.btn_rhnsy, R.id.btn_invite, R.id.btn_fens,
            R.id.iv_vip_tag, R.id.ll_all_order, R.id.ll_order_dfk, R.id.ll_order_dfh, R.id.ll_order_yfh, R.id.ll_order_sh, R.id.ll_make_money,
            R.id.ll_address, R.id.ll_aboutus, R.id.tv_copy, R.id.tv_login, R.id.ll_commonproblem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rhnsy://如何赚钱
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoHowInviteWebView();
                break;
            //主界面-个人中心界面的粉丝管理按钮
            case R.id.btn_fens://粉丝管理
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoFansWebView();
                break;
            //主界面-个人中心界面的邀请按钮
            case R.id.btn_invite:
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoInviteWebView();
                break;

            //个人信息-按钮
            case R.id.iv_img://用户头像
                //跳转到用户信息界面
                Util.startActivity(getContext(), UserInfoActivity.class);
                break;

            //显示/隐藏收益金额
            case R.id.iv_isshow:
                // Flips the stored flag, so false becomes true and true becomes false, then
                // redraws; with no data loaded yet, zeros are shown.
                if (Util.getSharedPreferences(mContext, "ivisshow", false)) {
                    Util.saveSharedPreferences(mContext, "ivisshow", false);
                } else {
                    Util.saveSharedPreferences(mContext, "ivisshow", true);
                }
                if (userDataBean == null) {
                    assetsIsShow("0", "0");
                } else {
                    assetsIsShow(userDataBean.getToday_estimated_earnings(), userDataBean.getSum_estimate());
                }
                break;

            //个人信息-按钮
            case R.id.tv_wx_bind: //绑定微信
                // Each of the three account prompts opens its screen with the same extra,
                // from=bindMobile.
                Intent intent2 = new Intent(getActivity(), LoginWxActivity.class);
                intent2.putExtra("from", "bindMobile");
                startActivity(intent2);
                break;
            case R.id.tv_mobile_bind: //绑定手机
                Intent intent1 = new Intent(getActivity(), LoginPhoneActivity.class);
                intent1.putExtra("from", "bindMobile");
                startActivity(intent1);
                break;
            case R.id.tv_code_edit:
                Intent intent = new Intent(getActivity(), LoginInviteCodeActivity.class);
                intent.putExtra("from", "bindMobile");
                startActivity(intent);
                break;
            // Switches MainActivity to page 2; this requires the host to be MainActivity,
            // otherwise the cast throws ClassCastException.
            case R.id.iv_vip_tag:
                ((MainActivity) mContext).checkPage(2);
                break;

            //订单icon:进入订单系统的详情界面
            case R.id.ll_all_order: //我的订单
                // The int passed to gotoOrderWebView selects the order filter: 0 is all orders,
                // and 1 to 4 are the status entries labelled below.
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoOrderWebView(0);
                break;

            case R.id.ll_order_dfk://待付款
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoOrderWebView(1);
                break;

            case R.id.ll_order_dfh://待发货
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoOrderWebView(2);

                break;

            case R.id.ll_order_yfh://已发货
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoOrderWebView(3);
                break;

            case R.id.ll_order_sh://售后/退款
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                presenter.gotoOrderWebView(4);
                break;

            //我要赚钱按钮
            case R.id.ll_make_money:
                // Opens without a login check, unlike the order entries.
                presenter.gotoMoneyDetailsWebView();
                break;

            //地址管理界面
            case R.id.ll_address:
                // Logged-out users are sent to LoginBeforeActivity instead of the address list.
                if (!MyApplicationLike.isLogin) {
                    Util.startActivity(getContext(), LoginBeforeActivity.class);
                    return;
                }
                Util.startActivity(getContext(), AddressListActivity.class);
                break;

            //关于我们界面
            case R.id.ll_aboutus:
                Util.startActivity(getContext(), AboutUsActivity.class);
                break;

            case R.id.ll_commonproblem:
                if (!CangShuMemberUtils.isLoginAndFullState(mContext)) {
                    return;
                }
                Intent intent4 = new Intent(getContext(), WebViewActivity.class);
                // The help page URL is built from Global.mH5SUrl plus the page path.
                intent4.putExtra("url", Global.mH5SUrl + "pages/helPage/helPage");
                mContext.startActivity(intent4);
                break;

            case R.id.tv_copy:
                // Copies the shown invite code only when it is non-empty; "Label" is the clip's
                // description, not its content.
                if (!TextUtils.isEmpty(tvInvite.getText())) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", tvInvite.getText());
                    clipboardManager.setPrimaryClip(clipData);
                }
                UIHelper.ToastMessage(getActivity(), "复制成功");
                break;

            case R.id.tv_login:  //立即登录
                Util.startActivity(getContext(), LoginBeforeActivity.class);

                break;
        }
    }


    @Override
    public void showLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Also ends the pull-to-refresh spinner, so a refresh started while logged in stops when
        // loading finishes.
        srl_swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showError(String errMsg) {
    }

    @Override
    public void updateUserInfo(UserInfoBean info) {
        // Unwraps the response; getData() must not be null, because setData dereferences it
        // straight away.
        setData(info.getData());
    }

    @Override
    public void showLoadingDialog() {
    }

    /**
     * Empty amounts are replaced by "0" before formatting. When "ivisshow" is true, both values go
     * through Util.formatStrTwoComma and the mine_show icon is used; otherwise both read "****"
     * with the mine_dissmiss icon. An unset preference counts as hidden, and getContext() must be
     * non-null, so the fragment has to be attached.
     */
    private void assetsIsShow(String todayTotal, String total) {
        if (TextUtils.isEmpty(todayTotal)) {
            todayTotal = "0";
        }
        if (TextUtils.isEmpty(total)) {
            total = "0";
        }

        if (Util.getSharedPreferences(mContext, "ivisshow", false)) {
            tv_totalamt.setText(Util.formatStrTwoComma(todayTotal));
            tv_all_totalamt.setText(Util.formatStrTwoComma(total));
            iv_isshow.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.mine_show));
        } else {
            tv_totalamt.setText("****");
            tv_all_totalamt.setText("****");
            iv_isshow.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.mine_dissmiss));
        }
    }

    // 角标上一次的浮动动画，再次开始前停掉
    private ObjectAnimator vipTagAnim;

    /**
     * Makes v bob vertically without end: translationY goes -6, 6, -6 over 1500 ms and repeats.
     * The animator held in vipTagAnim is cancelled first, so repeated setData calls do not stack
     * animations on the tag. iv_vip_tag is made visible whatever view is passed, and startDelay is
     * applied to the wrapping AnimatorSet.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim(View v, int startDelay) {

        iv_vip_tag.setVisibility(View.VISIBLE);
        List<Animator> animators = new ArrayList<Animator>();

        //沿Y轴上下浮动，先停掉上一次的
        if (vipTagAnim != null) {
            vipTagAnim.cancel();
        }
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(v, "translationY", -6, 6, -6);
        vipTagAnim = moveIn;
        moveIn.setDuration(1500);
        moveIn.setRepeatCount(ValueAnimator.INFINITE);
        moveIn.setRepeatMode(ValueAnimator.INFINITE);
        moveIn.start();
        animators.add(moveIn);
        AnimatorSet set = new AnimatorSet();
        //同时执行多个动画
        set.playTogether(animators);
        set.setStartDelay(startDelay);
        set.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume while logged in and switches between the logged-in and
        // logged-out layouts; amounts are first redrawn from cached data so the show/hide choice
        // applies before the new response arrives.
        if (MyApplicationLike.isLogin) {
            getData();
            ll_ok_login.setVisibility(View.VISIBLE);
            rl_no_login.setVisibility(View.GONE);
            if (userDataBean == null) {
                assetsIsShow("0", "0");
            } else {
                assetsIsShow(userDataBean.getToday_estimated_earnings(), userDataBean.getSum_estimate());
            }
        } else {
            ll_ok_login.setVisibility(View.GONE);
            rl_no_login.setVisibility(View.VISIBLE);
        }

        // A page-view event for the personal centre is uploaded on every resume, logged in or not.
        EventCollection.uploadMonitorInfo(getActivity(), EventName.page_view, EventName.personalcentre, null, null, null);


    }


}
