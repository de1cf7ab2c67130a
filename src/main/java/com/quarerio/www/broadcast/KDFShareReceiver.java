/*
 * Handles a broadcast whose "data" extra is a JSON object with an "action" key. For "share" it
 * turns the "param" string into a KDFShareBean and shares a web page through WXShareUtils; the
 * link carries the user's code and the Base64 home URL. For "login" it calls KDFUtils.login and
 * toasts the message on failure. Any other action, or an empty or missing extra, does nothing, and
 * malformed JSON or a missing key ends in a logged JSONException.
 */
package com.quarerio.www.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.mInterface.LoginCallBackListener;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.KDFUtils;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.wxapi.WXShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KDFShareReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String data = intent.getStringExtra("data");
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String action = jsonObject.getString("action");
                if ("share".equals(action)) {
                    String param = jsonObject.getString("param");
                    ILog.w(param);
                    KDFShareBean shareBean = new Gson().fromJson(param, KDFShareBean.class);
                    // 首页地址以 Base64 形式拼到分享链接中，去掉编码产生的换行，再按查询参数编码
                    String encode = Base64.encodeToString(shareBean.getKdfHomeUrl().getBytes(), Base64.DEFAULT);
                    // Needs MyApplicationLike.userInfo loaded, since the user's code is read here.
                    // Base64.DEFAULT breaks lines every 76 characters, so a 100-byte URL gives 136
                    // characters split over two lines plus a trailing newline. After those breaks
                    // are removed, Uri.encode also escapes the '+', '/' and '=' characters.
                    WXShareUtils.shareWebpage(
                            "https://file.mall.example/wx_xcx/ch-H5/CreditCard.html?code=" + MyApplicationLike.userInfo.getData().getUser().getCode() + "&kdf_url=" + Uri.encode(encode.replaceAll("\r|\n", "")),
                            shareBean.getTitle(),
                            shareBean.getInfo(),
                            shareBean.getPic_url()
                    );
                } else if ("login".equals(action)) {
                    KDFUtils.login(context, new LoginCallBackListener() {
                        @Override
                        public void onLoginSuccessCallback(String result, JSONObject object) {

                        }

                        @Override
                        public void inLoginFailCallback(int code, String message, String member_id) {
                            UIHelper.ToastMessage(context, "failed！" + message);
                        }
                    });
                }

                ILog.d("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
