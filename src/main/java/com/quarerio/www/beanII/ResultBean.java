package com.quarerio.www.beanII;

import com.quarerio.www.bean.BaseBeanNew;

/**
 * 返回: {code, message, result}, code 200 为成功
 */
public class ResultBean<T> extends BaseBeanNew {

    private T result;

    public T getResult() {
        return result;
    }
}
