/*
 * Result of binding a mobile number, adding result.state to the code and message from BaseBeanNew.
 */
package com.quarerio.www.bean;

/**
 * uac/user/bindMobile 的返回: {code, message, result: {state}}
 */
public class BindMobileBean extends BaseBeanNew {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int state;

        public int getState() {
            return state;
        }
    }
}
