package com.quarerio.www.beanII;

/**
 * 返回: {code, message}, code 200 为成功
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
