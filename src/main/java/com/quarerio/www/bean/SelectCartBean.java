package com.quarerio.www.bean;

/**
 * 返回: {code, message}, code 200 为成功
 */
public class SelectCartBean extends BaseBeanNew {
}
