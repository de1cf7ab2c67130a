package com.quarerio.www.beanII;

/**
 * 返回: {code, message, data}, code 200 为成功
 */
public class DataBean<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
