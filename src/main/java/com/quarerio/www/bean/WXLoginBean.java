/*
 * Holds the code, openId and accessToken from an authorization result in a mutable holder with
 * plain getters and setters; each field stays null until its setter is called.
 */
package com.quarerio.www.bean;

/**
 * 微信授权结果, 经 RxBus 发给登录页
 */
public class WXLoginBean {

    private String code;
    private String openId;
    private String accessToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
