/*
 * Screen where the user types a mobile number and requests an SMS code. Each text change copies
 * the trimmed text into mobile and enables the button only at 11 or more characters. The button
 * sends the SMS request. On success LoginCodeActivity opens with the number and this screen's own
 * "from" extra, and this screen closes.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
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
import com.quarerio.www.bean.BaseBeanNew;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class LoginPhoneActivity extends BaseActivity implements DemoView {
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Starts empty and is replaced with the trimmed text on every change, so getData always sends
     * the latest input.
     */
    private String mobile = "";
    DemoPresenterImpl presenter;


    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }

    @OnClick(R.id.btn_get_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getData();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void iniView() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // For example, 10 characters keep the button disabled and 11 enable it. The length
                // is counted on the raw text, while mobile keeps the trimmed text.
                if (TextUtils.isEmpty(editable) || editable.length() < 11) {
                    btn_get_code.setEnabled(false);
                } else {
                    btn_get_code.setEnabled(true);
                }
                mobile = editable.toString().trim();
            }
        });

    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    public void getData() {
        // Failures are only logged and a non-200 code shows the server message. In both cases the
        // screen stays open for another try.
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
                            Intent intent = new Intent(LoginPhoneActivity.this, LoginCodeActivity.class);
                            intent.putExtra("mobile", mobile);
                            // Forwards "from" unchanged, so a bindMobile tag from the caller
                            // reaches LoginCodeActivity. If the extra is absent the value is null,
                            // which LoginCodeActivity treats as a plain login.
                            intent.putExtra("from", getIntent().getStringExtra("from"));
                            startActivity(intent);
                            finish();
                        } else {
                            UIHelper.ToastMessage(mContext, data.getMessage());
                        }

                    }

                });
    }

    /**
     * These DemoView callbacks do nothing on this screen.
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
