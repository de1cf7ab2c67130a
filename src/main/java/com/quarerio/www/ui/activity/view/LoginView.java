/*
 * Login view callbacks for the verification result, the success or failure of a code request, and
 * the countdown ticks and end driven by LoginPresenterImpl.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.ui.base.view.BaseView;

public interface LoginView extends BaseView {


    /**
     * 验证成功
     */
    void loginSuccess();


    /**
     * 获取验证码成功
     */
    void getCodeSuc();


    /**
     * 获取验证失败
     */
    void getCodefail();

    /**
     * 验证码倒计时结束
     */
    void codeTimeOk();

    /**
     * 验证码倒计时
     */
    void skipTime(Long time);

}
