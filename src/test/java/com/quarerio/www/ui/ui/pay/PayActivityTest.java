/*
 * Exercises the pay screen against the test backend. pay() gives a new shopper an address and two
 * cart lines from different stores, logs the phone in with that shopper's token at state 4, and
 * taps through order confirmation until PayActivity is on top. The first test checks the amount
 * and the ticking countdown. It then delivers a WeChat "paid" reply through WXPayEntryActivity and
 * checks where that leads. The second test switches between Alipay and WeChat and checks that the
 * chosen method is the one used. All screen actions go through the shared Phone, whose top() is
 * the foreground activity.
 */
package com.quarerio.www.ui.ui.pay;

import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.ui.ui.order.order_confirm.OrderConfirmActivity;
import com.quarerio.www.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class PayActivityTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();

    /** A user whose cart (希腊酸奶 from store 1, 韩国补水面膜 from store 2) was ordered, on the pay screen. */
    private Shopper pay(String mobile) {
        Shopper shopper = new Shopper(mobile);
        // Each test passes its own mobile, so the shopper, address and cart are fresh, and the
        // WAITPAY count below sees only this test's orders.
        shopper.post("mdc/address/save", "consignee=王五&mobile=" + mobile + "&address=路1号&province=44&city=4403&district=440305&twon=440305001");
        shopper.post("api/addCart", "goods_id=103&item_id=10301&goods_num=1");
        shopper.post("api/addCart", "goods_id=112&item_id=11201&goods_num=1");
        // State 4 is the full-account state that passes the member gate checked in
        // CangShuMemberUtilsTest.
        Phone.logIn(shopper.token, 4);
        phone.launch(OrderConfirmActivity.class);
        phone.tap("tv_gopay");
        // Guards every caller: later findViewById calls assume the pay screen is on top.
        assertEquals(PayActivity.class, phone.top().getClass());
        return shopper;
    }

    /** WeChat's "paid" answer to the pay request, as the SDK delivers it to wxapi.WXPayEntryActivity. */
    private void weChatRepliesPaid() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChat.reply(resp, WXPayEntryActivity.class);
        // Runs the pending main-looper work so the screens reacting to the reply are in place
        // before the caller asserts.
        phone.settle();
    }

    @Test
    public void countsDownAndAWeChatPayReplyEndsTheScreen() {
        Shopper shopper = pay("13700050021");
        TextView time = phone.top().findViewById(R.id.tv_time);
        assertEquals("127.80", ((TextView) phone.top().findViewById(R.id.tv_money)).getText().toString());
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("支付时间剩余00：59："));
        String before = time.getText().toString();
        phone.waitSeconds(2);
        // Two simulated seconds must change the text, which shows the countdown really ticks
        // rather than being drawn once.
        assertFalse(before.equals(time.getText().toString()));

        weChatRepliesPaid();
        assertEquals(WebViewActivity.class, phone.top().getClass());
        String url = phone.top().getIntent().getStringExtra("url");
        // order_id carries two comma-separated ids, one per order, because the cart spans store 1
        // and store 2.
        assertTrue(url, url.matches(".*pages/order_sum/order_sum\\?order_id=\\d+,\\d+&token=" + shopper.token + "&type=1"));
        String orders = shopper.post("omc/order/orderList", "");
        // Counts matches by splitting: n matches give n + 1 pieces, so 3 pieces minus 1 means 2
        // orders. The reply only reaches the app, so the backend still lists both orders as
        // unpaid.
        assertEquals(2, orders.split("\"orderStatus\":\"WAITPAY\"").length - 1);
    }

    @Test
    public void theChosenMethodIsTheOnePaidWith() {
        pay("13700050022");
        PayActivity screen = (PayActivity) phone.top();
        phone.tap("ll_zfb");
        assertTrue(screen.cbCheckZfb.isChecked());
        assertFalse(screen.cbCheckWx.isChecked());
        phone.tap("tv_pay");
        // Alipay's PayTask runs on its own thread and answers 4000 here
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
            // Polls at most 20 times at half a second each (10 s in all) and stops as soon as any
            // toast shows.
            phone.waitSeconds(0.5);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(screen, phone.top());

        phone.tap("ll_wx");
        // Clears the log so the check below sees only what this tap logged.
        ShadowLog.clear();
        phone.tap("tv_pay");
        // WeChat is not installed in this test, so the SDK logs a failed sendReq under its own
        // tag.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // Still only the Alipay failure toast: the WeChat path added none.
        assertEquals(1, ShadowToast.shownToastCount());

        phone.back();
        // Confirming the dialog raised by back leaves for the order summary page instead of
        // staying on the pay screen.
        phone.tap("btn_confirm");
        assertEquals(WebViewActivity.class, phone.top().getClass());
        assertTrue(phone.top().getIntent().getStringExtra("url").contains("pages/order_sum/order_sum?order_id="));
    }
}
