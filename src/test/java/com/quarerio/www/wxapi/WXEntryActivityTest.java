/*
 * Drives WeChat login from the login screen to the phone-binding screen. It taps the WeChat
 * button, hands WXEntryActivity a SendAuth reply as WeChat would, and feeds each screen's handler
 * the server answers through `answer`. Then it checks the toast, the static login flags and the
 * activity left on top.
 */
package com.quarerio.www.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginPhoneActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class WXEntryActivityTest {

    /** What NetworkUtil hands the handler: the body as ISO-8859-1 text. */
    public static void answer(Object screen, String json) {
        // The screen's private "handler" field is read by reflection; message 1 carrying "result"
        // is what each screen is sent here.
        Handler handler = ReflectionHelpers.getField(screen, "handler");
        Bundle data = new Bundle();
        // Each UTF-8 byte becomes one ISO-8859-1 char, so every Chinese character in the nickname
        // arrives as three Latin-1 chars.
        data.putString("result", new String(json.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
        android.os.Message msg = handler.obtainMessage(1);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Test
    public void weChatLogInGoesAsFarAsTheSdkAndItsReplyReachesTheLoginScreen() {
        // isLogin is static and outlives a test, so it is reset before the flow starts.
        MyApplicationLike.isLogin = false;
        Phone phone = new Phone();
        Activity login = phone.launch(LoginBeforeActivity.class);
        // no WeChat here: the SDK says so and sendReq opens nothing
        assertFalse(MyApplicationLike.iwxapi.isWXAppInstalled());
        phone.tap("tv_login_wx");
        // With WeChat absent, the tap starts no activity, so the login screen stays on top.
        assertEquals(login, phone.top());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-7";
        WXEntryActivity entry = WeChat.reply(auth, WXEntryActivity.class);
        assertEquals("wx-code-7", ReflectionHelpers.getField(entry, "code"));
        // The entry screen keeps the code and finishes at once.
        assertTrue(entry.isFinishing());
        // WeChat's server (code -> openid, token -> user info) can't be had: its answers are given here
        answer(entry, "{\"openid\":\"open-7\",\"access_token\":\"at-7\"}");
        phone.settle();
        // After settling, the code has reached the login screen, which then asks for the user info
        // answered next.
        assertEquals("wx-code-7", ReflectionHelpers.getField(login, "code"));
        answer(login, "{\"openid\":\"open-7\",\"nickname\":\"微信七号\",\"headimgurl\":\"img/wx7.png\",\"unionid\":\"union-7\"}");
        phone.settle();

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplicationLike.isLogin);
        // a WeChat account has no phone yet: state 2, bind it
        assertEquals(2, MyApplicationLike.state);
        assertEquals(LoginPhoneActivity.class, phone.top().getClass());
        // The "from" extra tells LoginPhoneActivity it was opened to bind a phone, not to log in.
        assertEquals("bindMobile", phone.top().getIntent().getStringExtra("from"));
    }
}
