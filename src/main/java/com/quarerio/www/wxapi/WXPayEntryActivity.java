package com.quarerio.www.wxapi;

import com.quarerio.www.ui.ui.WXPayFail;
import com.quarerio.www.ui.ui.WXPaySuccess;
import com.quarerio.www.versionUpdate.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调页: 结果以 WXPaySuccess / WXPayFail 发到 RxBus
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
