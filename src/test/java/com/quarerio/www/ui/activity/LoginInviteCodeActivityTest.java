/*
 * Follows an account created through WeChat login from state 2, through binding a phone number and
 * entering a friend's invitation code, to state 4 and a purchase that succeeds. The account is
 * made directly with Shopper.call on the WeChat login endpoint, and its token is passed to
 * Phone.logIn. The UI then carries the account through the profile, the code screens and a
 * confirmation dialog. The backend's userIndex call confirms the final state at the server,
 * independent of what the app shows.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class LoginInviteCodeActivityTest {

    @Test
    public void weChatAccountBindsPhoneThenFriendsCodeAndIsComplete() {
        // The endpoint is called with no token; the "result" object of its JSON reply holds the
        // new user's state and token.
        JsonObject user = new JsonParser().parse(Shopper.call(null, "uac/user/loginWechat", "unionid=union-8&nickName=微信八号"))
                .getAsJsonObject().getAsJsonObject("result");
        assertEquals(2, user.get("state").getAsInt());
        Phone.logIn(user.get("token").getAsString(), 2);
        Phone phone = new Phone();
        Activity profile = phone.launch(UserInfoActivity.class);

        phone.tap("tv_bind_mobile");
        phone.type("et_phone", "13977700801");
        phone.tap("btn_get_code");
        // The code screen is opened with "from" set to bindMobile, which marks this as binding a
        // number to the existing account rather than a login.
        assertEquals("bindMobile", phone.top().getIntent().getStringExtra("from"));
        phone.type("et_code", BackendRunner.backend().smsCode("13977700801"));
        // state 3 now: the friend's invitation code
        assertEquals(LoginInviteCodeActivity.class, phone.top().getClass());
        // The invitation screen reuses the et_phone and btn_get_code ids for its code field and
        // its submit button.
        phone.type("et_phone", "qr9999");
        phone.tap("btn_get_code");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        phone.type("et_phone", "qr0001");
        phone.tap("btn_get_code");
        // A known code does not finish the step on its own; it opens a dialog that names the
        // inviter, and only btn_confirm completes it.
        assertEquals("你的好友（仓鼠掌柜）邀请你加入示例商城？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        phone.tap("btn_confirm");

        // The stack returns to the same profile instance, now showing the bound number and the
        // account's own invite code, QR followed by four digits.
        assertEquals(profile, phone.top());
        assertEquals("13977700801", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_invite)).getText().toString().matches("QR\\d{4}"));
        // Queried with the app's current token, so state 4 is checked at the server and not only
        // in MyApplicationLike.
        JsonObject index = new JsonParser().parse(Shopper.call(MyApplicationLike.token, "api/userIndex", "")).getAsJsonObject();
        assertEquals("4", index.getAsJsonObject("data").getAsJsonObject("user").get("state").getAsString());

        // a buy right after it goes through
        phone.launch(ActivityGoodsDetails.class, new Intent().putExtra("goodsId", 101));
        // The add-to-cart choice is picked by its visible text before btn_buy submits it.
        phone.tap("加入购物车");
        phone.tap("btn_buy");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }
}
