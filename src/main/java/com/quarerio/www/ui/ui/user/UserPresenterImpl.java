/*
 * Backs the user screen. getUserInfo fetches the user's record over the API, stores it in
 * mUserInfo and in the application-wide MyApplicationLike fields, then hands it to the view. Each
 * navigation method checks login state through CangShuMemberUtils, then opens WebViewActivity with
 * a URL built from the base address, the global token and user fields. Methods that read mUserInfo
 * do nothing until a successful getUserInfo has filled it. The context must be a MainActivity and
 * the view a UserFragment, since both are cast.
 */
package com.quarerio.www.ui.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Global;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.widget.LoadingDialog;

public class UserPresenterImpl implements UserPresenter {

    private Context context;
    private UserView view;
    /**
     * Base URL read once, when the presenter is built; every page path below is appended to it.
     */
    private String urlHead = Global.mH5SUrl;
    /**
     * Null until the first response with code 200. A later failed or non-200 response keeps the
     * previous value.
     */
    public UserInfoBean.DataBean mUserInfo;

    public UserPresenterImpl(Context context, UserView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void acceptEvent() {

    }

    @Override
    public void getUserInfo() {
        // A LoadingDialog built on the context is handed to Transformer.switchSchedulers along
        // with the request. The cast to MainActivity throws ClassCastException for any other
        // context.
        RxHttpUtils.createApi(ApiService.class)
                .userIndex()
                .compose(Transformer.switchSchedulers(new LoadingDialog((MainActivity) context)))
                .subscribe(new CommonObserver<UserInfoBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are only logged. The refresh spinner is stopped in both
                        // callbacks, so a failed pull-to-refresh does not leave it spinning.
                        ILog.e(errorMsg);
                        ((UserFragment)view).srl_swiperefreshlayout.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean response) {
                        ((UserFragment)view).srl_swiperefreshlayout.setRefreshing(false);
                        // A response with any code other than 200 is dropped after the spinner
                        // stops; nothing is stored and the view is not updated.
                        if (response.getCode() != 200) {
                            return;
                        }
                        mUserInfo = response.getData();
                        // The state arrives as a string; a missing one reads as 0, as setData keeps
                        // it. A non-numeric value makes parseInt throw NumberFormatException before
                        // userInfo is stored.
                        MyApplicationLike.state = TextUtils.isEmpty(mUserInfo.getUser().getState()) ? 0 : Integer.parseInt(mUserInfo.getUser().getState());
                        // The whole response is also kept globally. gotoFansWebView and
                        // gotoMoneyDetailsWebView read fields from it rather than from mUserInfo.
                        MyApplicationLike.userInfo = response;
                        view.updateUserInfo(response);
                    }
                });
    }

    @Override
    public void gotoFansWebView() {
        // Each navigation method starts with this login check and returns quietly when it fails.
        if (!CangShuMemberUtils.isLoginAndFullState(context)) {
            return;
        }
        if (null == mUserInfo) {
            ILog.e("mUserInfo: " + mUserInfo + ", gotoFansWebView()" + "  error!!!!!!!!");
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // The level comes from mUserInfo and the code from the global response; getUserInfo stores
        // both from one response.
        intent.putExtra("url", String.format(urlHead + "pages/meFans/meFans?token=%s&level=%s&code=%s",
                MyApplicationLike.token, mUserInfo.getUser().getLevel(), MyApplicationLike.userInfo.getData().getUser().getCode()));
        context.startActivity(intent);
    }

    @Override
    public void gotoOrderWebView(int type) {
        if (!CangShuMemberUtils.isLoginAndFullState(context)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // Type 4 opens the return-goods list; any other value opens the order list with the type
        // passed through. For example, type 1 gives pages/order/allOrder?type=1&token=<token>
        // after the base URL. This method needs only the token, not mUserInfo.
        if (type == 4) {
            intent.putExtra("url", String.format(urlHead + "pages/returnGoodsList/returnGoodsList?type=%d&token=%s",
                    type, MyApplicationLike.token));
        } else {
            intent.putExtra("url", String.format(urlHead + "pages/order/allOrder?type=%d&token=%s",
                    type, MyApplicationLike.token));
        }
        context.startActivity(intent);
    }

    @Override
    public void gotoInviteWebView() {
        if (!CangShuMemberUtils.isLoginAndFullState(context)) {
            return;
        }
        if (null == mUserInfo) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        String code = mUserInfo.getUser().getCode();
        // The invite page gets type=2 and the user's code as userCode. gotoHowInviteWebView opens
        // the same page with type=1.
        intent.putExtra("url", String.format(urlHead + "pages/vip_invitation/vip_invitation?token=%s&level=%s&userCode=%s&type=2",
                MyApplicationLike.token, mUserInfo.getUser().getLevel(), code));
        context.startActivity(intent);
    }

    @Override
    public void gotoHowInviteWebView() {
        if (!CangShuMemberUtils.isLoginAndFullState(context)) {
            return;
        }
        if (null == mUserInfo) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", String.format(urlHead + "pages/vip_invitation/vip_invitation?token=%s&level=%s&userCode=%s&type=1",
                MyApplicationLike.token, mUserInfo.getUser().getLevel(), mUserInfo.getUser().getCode()));
        context.startActivity(intent);
    }

    @Override
    public void gotoMoneyDetailsWebView() {
        if (!CangShuMemberUtils.isLoginAndFullState(context)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // The cashable income is taken from the global response stored by getUserInfo.
        intent.putExtra("url", String.format(urlHead + "pages/Commission/Commission_index?token=%s&cashable_income=%s",
                MyApplicationLike.token, MyApplicationLike.userInfo.getData().getCashable_income()));
        context.startActivity(intent);
    }
}
