/*
 * Adds a result holding the session token and the next-step state to the base code and message.
 */
package com.quarerio.www.bean;

/**
 * 登录(手机号/微信)与绑定微信的返回: {code, message, result: {token, state}}
 */
public class LoginMobileBean extends BaseBeanNew {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Token string as returned; null if result lacks it.
         */
        private String token;
        /**
         * 1 绑定微信, 2 绑定手机, 3 填邀请码, 4 完成
         */
        private int state;

        public String getToken() {
            return token;
        }

        public int getState() {
            return state;
        }
    }
}
