package com.quarerio.www.bean;

/**
 * kaFenMall/api/login 的返回, 没有读取的字段
 */
public class LoginBean {
}
