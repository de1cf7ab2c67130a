package com.quarerio.www.bean;

/**
 * uac/user/bindMobile 的返回: {code, message, result: {state}}
 */
public class BindMobileBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
