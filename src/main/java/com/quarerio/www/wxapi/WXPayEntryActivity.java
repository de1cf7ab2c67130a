package com.quarerio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.ui.ui.WXPayFail;
import com.quarerio.www.ui.ui.WXPaySuccess;
import com.quarerio.www.versionUpdate.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付的回调页: 结果以 WXPaySuccess / WXPayFail 发到 RxBus
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getDefault().post(new WXPaySuccess());
            } else {
                RxBus.getDefault().post(new WXPayFail());
            }
        }
        finish();
    }
}
