/*
 * Screen where the user enters an invitation code, sees who the code belongs to, and after
 * confirming submits it to the bind endpoint. Typing enables the button, and the button calls
 * getUserByCode. A successful lookup shows InviteCodeDialog, whose confirm calls getData. getData
 * stores the returned state and opens the next screen chosen by it, the same way the other login
 * screens do.
 */
package com.quarerio.www.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.BindCodeBean;
import com.quarerio.www.bean.UserSetingBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.A2bigA;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.widget.InviteCodeDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginInviteCodeActivity extends BaseActivity implements DemoView {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    DemoPresenterImpl presenter;


    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_invitecode;
    }

    @Override
    protected void iniView() {
        // A2bigA only changes how the text is displayed. The text actually sent is upper-cased
        // separately in both requests.
        et_phone.setTransformationMethod(new A2bigA());
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any non-empty text enables the button, so even a single character can be looked up.
            // There is no length check.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    btn_get_code.setEnabled(false);
                } else {
                    btn_get_code.setEnabled(true);
                }
            }
        });
    }

    /**
     * The binding class wires this handler to both the button and the back icon. Back simply
     * closes the screen.
     */
    @OnClick({R.id.btn_get_code, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getUserByCode();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    @SuppressWarnings("unchecked")
    public void getUserByCode() {
        // The loading dialog is hidden in both the error and the success callbacks.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The code is upper-cased before sending, so "ab12" is sent as "AB12".
        map.put("code", et_phone.getText().toString().toUpperCase());

        RxHttpUtils.createApi(ApiService.class)
                .getUserByCode(map)
                .compose(Transformer.<UserSetingBean>switchSchedulers())
                .subscribe(new CommonObserver<UserSetingBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(UserSetingBean data) {
                        hideLoadingDialog();
                        if (data.getCode() == 200) {
                            // The dialog shows the inviter's nickname and head picture. Only its
                            // confirm callback leads on to the bind request.
                            InviteCodeDialog dialog = new InviteCodeDialog(
                                    mContext,
                                    "你的好友（" + data.getResult().getNickname() + "）邀请你加入示例商城？",
                                    data.getResult().getHeadPic()
                            );
                            dialog.show();
                            dialog.setDialogClickListener(new InviteCodeDialog.onDialogClickListener() {
                                @Override
                                public void confirm() {
                                    // getData reads the text field again at confirm time rather
                                    // than reusing the value that was looked up.
                                    getData();
                                }
                            });
                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }
    /**
     * 绑定邀请码的接口
     */

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // The same upper-cased text is sent under the key "bandInvitationCode". No loading dialog
        // is shown here, and failures are only logged.
        map.put("bandInvitationCode", et_phone.getText().toString().toUpperCase());

        RxHttpUtils.createApi(ApiService.class)
                .bandInvitationCode(map)
                .compose(Transformer.<BindCodeBean>switchSchedulers())
                .subscribe(new CommonObserver<BindCodeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BindCodeBean data) {
                        if (data.getCode() == 200) {
                            // The state sits one level deeper here than in the login replies
                            // (result.state.state). It is stored under "ly_state_int" like on the
                            // other screens.
                            MyApplicationLike.state = data.getResult().getState().getState();
                            Util.saveSharedPreferences(mContext, "ly_state_int", MyApplicationLike.state);
                            // 1 opens LoginWxActivity and 2 opens LoginPhoneActivity. 3 opens a
                            // new LoginInviteCodeActivity while this one finishes. Any other value
                            // opens nothing.
                            switch (data.getResult().getState().getState()) {
                                case 1:
                                    Util.startActivity(LoginInviteCodeActivity.this, LoginWxActivity.class);
                                    break;
                                case 2:
                                    Util.startActivity(LoginInviteCodeActivity.this, LoginPhoneActivity.class);
                                    break;
                                case 3:
                                    Util.startActivity(LoginInviteCodeActivity.this, LoginInviteCodeActivity.class);
                                    break;
                            }
                            RxBus.getDefault().post("update_userinfo");
                            finish();
                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }

    /**
     * These DemoView callbacks do nothing. Loading is shown through showLoadingDialog instead.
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
}
