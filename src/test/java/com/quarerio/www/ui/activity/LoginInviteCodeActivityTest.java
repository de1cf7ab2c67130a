package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class LoginInviteCodeActivityTest {

    /** Asks the backend directly (for an account to start from, or its state); the whole reply. */
    static JsonObject call(String path, String token, String json) throws IOException {
        Request.Builder req = new Request.Builder().url(BackendRunner.backend().url + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        String body = new OkHttpClient().newCall(req.header("Authorization", "Bearer " + token).build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    static void logIn(String token, int state) {
        MyApplicationLike.token = token;
        MyApplicationLike.isLogin = true;
        MyApplicationLike.state = state;
    }

    @Test
    public void weChatAccountBindsPhoneThenFriendsCodeAndIsComplete() throws IOException {
        JsonObject user = call("uac/user/loginWechat", "", "{\"unionid\":\"union-8\",\"nickName\":\"微信八号\"}").getAsJsonObject("result");
        assertEquals(2, user.get("state").getAsInt());
        logIn(user.get("token").getAsString(), 2);
        Phone phone = new Phone();
        Activity profile = phone.launch(UserInfoActivity.class);

        phone.tap("tv_bind_mobile");
        phone.type("et_phone", "13977700801");
        phone.tap("btn_get_code");
        assertEquals("bindMobile", phone.top().getIntent().getStringExtra("from"));
        phone.type("et_code", BackendRunner.backend().smsCode("13977700801"));
        // state 3 now: the friend's invitation code
        assertEquals(LoginInviteCodeActivity.class, phone.top().getClass());
        phone.type("et_phone", "qr9999");
        phone.tap("btn_get_code");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        phone.type("et_phone", "qr0001");
        phone.tap("btn_get_code");
        assertEquals("你的好友（仓鼠掌柜）邀请你加入示例商城？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        phone.tap("btn_confirm");

        assertEquals(profile, phone.top());
        assertEquals("13977700801", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_invite)).getText().toString().matches("QR\\d{4}"));
        JsonObject index = call("api/userIndex", MyApplicationLike.token, "{}");
        assertEquals("4", index.getAsJsonObject("data").getAsJsonObject("user").get("state").getAsString());
    }
}
