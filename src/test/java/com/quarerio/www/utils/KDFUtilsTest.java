/*
 * Checks logging in to the KDF SDK with a token that the app's server issues. The first test taps
 * the card entry on the main screen and checks that the backend's token for the seed user changed
 * and no toast appeared. login() calls KDFUtils.login, settles, and returns each callback as a
 * string. threeFailureAnswers uses that to check a non-200 reply from the server, a 200 reply with
 * an empty token from a MockWebServer, and a request to a shut-down server.
 */
package com.quarerio.www.utils;

import com.allen.library.RxHttpUtils;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.constants.Global;
import com.quarerio.www.host.Phone;
import com.quarerio.www.mInterface.LoginCallBackListener;
import com.quarerio.www.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(BackendRunner.class)
public class KDFUtilsTest {
    private final Phone phone = new Phone();

    @Before
    public void loggedIn() {
        Phone.logIn("seed-token-1", 4);
    }

    @Test
    public void cardStoreEntryLogsInToTheSdkWithTheServersToken() {
        // The token before the tap, so the check below proves a new one was issued.
        String before = BackendRunner.backend().kdfToken("13800000001");
        phone.launch(MainActivity.class);
        phone.tap("办卡");
        // 令牌交给了卡多分 SDK，登录成功（失败会提示）；替身 SDK 没有卡券商城，到此为止
        assertNotNull(BackendRunner.backend().kdfToken("13800000001"));
        assertNotEquals(before, BackendRunner.backend().kdfToken("13800000001"));
        // A failed login would show a toast in the screen dump.
        assertFalse(phone.show().contains("(toast)"));
    }

    private List<String> login() {
        // Successes become "ok <encrypt>" and failures "<code> <msg> [<encrypt>]"; settle() lets
        // the asynchronous answer arrive before returning.
        List<String> answers = new ArrayList<>();
        KDFUtils.login(RuntimeEnvironment.getApplication(), new LoginCallBackListener() {
            @Override
            public void onLoginSuccessCallback(String encrypt, JSONObject data) {
                answers.add("ok " + encrypt);
            }

            @Override
            public void inLoginFailCallback(int code, String msg, String encrypt) {
                answers.add(code + " " + msg + " [" + encrypt + "]");
            }
        });
        phone.settle();
        return answers;
    }

    @Test
    public void threeFailureAnswers() throws Exception {
        // 服务端非 200：其代码与消息，空令牌
        MyApplicationLike.token = "no-such-token";
        // The server rejects the unknown token with 401, and the encrypt part is empty.
        assertEquals("[401 登录已失效，请重新登录 []]", login().toString());

        MockWebServer server = new MockWebServer();
        try {
            // 服务端 200 但 SDK 登录失败（空令牌）：200 与令牌
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"result\":{\"token\":\"\",\"bonusRate\":\"0.30\",\"shareRate\":\"0.20\"}}"));
            // Requests now go to the mock server, which answers with the queued reply.
            RxHttpUtils.getInstance().setBaseUrl(server.url("/").toString());
            assertEquals("[200 token is empty []]", login().toString());
            // Confirms which path the token request used.
            assertEquals("/uac/SDKLoginToken/getKdfToken", server.takeRequest().getPath());

            // 请求失败：-1
            server.shutdown();
            List<String> answers = login();
            assertEquals(1, answers.size());
            // Only the code prefix is checked; the message after it is not fixed.
            assertEquals("-1 ", answers.get(0).substring(0, 3));
        } finally {
            server.shutdown();
            // Restores the app's base URL so later tests talk to the normal backend.
            RxHttpUtils.getInstance().setBaseUrl(Global.mBaseUrl);
        }
    }
}
