/*
 * Two login callbacks: success receives an encrypt string and a JSONObject of data, while failure
 * receives a code, a message and the encrypt string.
 */
package com.quarerio.www.mInterface;

import org.json.JSONObject;

/**
 * 卡多分登录回调
 */
public interface LoginCallBackListener {

    void onLoginSuccessCallback(String encrypt, JSONObject data);

    void inLoginFailCallback(int code, String msg, String encrypt);
}
