package com.quarerio.www.beanII;

/**
 * 返回: {code, message, result}, code 200 为成功
 */
public class ResultBean<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
