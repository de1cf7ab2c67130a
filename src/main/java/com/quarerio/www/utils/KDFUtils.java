/*
 * Fetches a token and rate values from a backend endpoint, then logs in to the KDF SDK with them
 * and reports the outcome to an optional listener. Success from both steps calls
 * onLoginSuccessCallback with the token and the SDK's JSON. Failures use inLoginFailCallback with
 * a code telling the stage apart: -1 and a null token for a failed request, the server's code and
 * an empty token for a non-200 response, and 200 with the token when the SDK login itself fails.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.android.sdklibrary.admin.KDFInterface;
import com.android.sdklibrary.admin.OnComplete;
import com.quarerio.www.beanII.KdfEncryptBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.mInterface.LoginCallBackListener;

import org.json.JSONObject;

public class KDFUtils {

    // 通过此方法触发 SDK 授权
    public static void login(final Context context, final LoginCallBackListener mListener) {
        RxHttpUtils.createApi(ApiServiceII.class)
                .getKDFEncrypt()
                .compose(Transformer.<ResultBean<KdfEncryptBean>>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean<KdfEncryptBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.d("kdf", errorMsg);
                        if (null != mListener) {
                            // -1 marks a failure of the request itself, before any server code is
                            // available.
                            mListener.inLoginFailCallback(-1, errorMsg, null);
                        }
                    }

                    @Override
                    protected void onSuccess(ResultBean<KdfEncryptBean> resultBean) {
                        Log.d("kdf", resultBean.toString());
                        // Only code 200 counts as success; any other code falls through to the
                        // server-message failure below.
                        if (resultBean.getCode() == 200) {
                            final String encrypt = resultBean.getResult().getToken();
                            KDFInterface kdfInterface = KDFInterface.getInstance();
                            // Passes the token, bonus rate and share rate from the response; "A"
                            // and "true" are fixed arguments.
                            kdfInterface.login(context, encrypt, resultBean.getResult().getBonusRate(), "A", "true", resultBean.getResult().getShareRate(), new OnComplete() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    Log.d("kdf", data.toString());
                                    if (null != mListener) {
                                        mListener.onLoginSuccessCallback(encrypt, data);
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    Log.d("kdf", errorMsg);
                                    if (null != mListener) {
                                        // Code 200 here means the backend call succeeded and the
                                        // SDK login failed; the token is passed so the caller
                                        // still has it.
                                        mListener.inLoginFailCallback(200, errorMsg, encrypt);
                                    }
                                }
                            });
                        } else {
                            if (null != mListener) {
                                mListener.inLoginFailCallback(resultBean.getCode(), resultBean.getMessage(), "");
                            }
                        }
                    }
                });
    }
}
