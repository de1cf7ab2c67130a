/*
 * Declares the user screen's actions: loading user info and opening fans, order, invite and
 * money-details pages.
 */
package com.quarerio.www.ui.ui.user;

interface UserPresenter {

    void acceptEvent();//事件处理

    void getUserInfo();

    void gotoFansWebView();

    void gotoOrderWebView(int status);

    void gotoInviteWebView();

    void gotoHowInviteWebView();

    void gotoMoneyDetailsWebView();
}
