package com.quarerio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.WXLoginBean;
import com.quarerio.www.constants.Const;
import com.quarerio.www.versionUpdate.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录和分享的回调页: 授权码换 openid/access_token 后以 WXLoginBean 发到 RxBus
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplicationLike.iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplicationLike.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                code = ((SendAuth.Resp) resp).code;
                String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
                // 换取结果由 handler 发出，本页不等它
                NetworkUtil.sendWxAPI(handler, String.format(tokenUrl, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code), 1);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // 分享结果
            sendBroadcast(new Intent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? Const.BROADCAST_FROM_WECHAT_SHARE_SUCCESS : Const.BROADCAST_FROM_WECHAT_HIDE_DIALOG));
        }
        finish();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    WXLoginBean bean = new WXLoginBean();
                    bean.setCode(code);
                    bean.setOpenId(json.getString("openid"));
                    bean.setAccessToken(json.getString("access_token"));
                    RxBus.getDefault().post(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
