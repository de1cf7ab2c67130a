package com.quarerio.www.broadcast;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.android.sdklibrary.admin.KDFBuilder;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class KDFShareReceiverTest {

    /** 卡多分 SDK 发给应用的广播 */
    private static Intent fromSdk(String action, JSONObject param) throws Exception {
        JSONObject data = new JSONObject().put("action", action).put("param", param == null ? "" : param.toString());
        return new Intent(KDFBuilder.action).putExtra("data", data.toString());
    }

    @Test
    public void shareAndLoginBroadcastsAreHandled() throws Exception {
        Phone.logIn("seed-token-1", 4);
        WeChat weChat = WeChat.install();
        Phone phone = new Phone();
        phone.launch(MainActivity.class);

        // its Base64 form ends in "==": escaped in the link
        String home = "https://kdf.example/home?x=1";
        phone.top().sendBroadcast(fromSdk("share", new JSONObject().put("title", "信用卡办卡").put("info", "办卡赚奖励")
                .put("pic_url", BackendRunner.backend().url + "img/kdf.png").put("kdfHomeUrl", home)));
        phone.settle();
        WXMediaMessage shared = weChat.last().message;
        assertEquals("信用卡办卡", shared.title);
        assertEquals("办卡赚奖励", shared.description);
        String link = ((WXWebpageObject) shared.mediaObject).webpageUrl;
        assertEquals("https://file.mall.example/wx_xcx/ch-H5/CreditCard.html?code=QR0001&kdf_url="
                + Uri.encode(Base64.encodeToString(home.getBytes(), Base64.NO_WRAP)), link);
        assertTrue(link, link.endsWith("%3D%3D"));

        // 登录：向服务端取令牌交给 SDK，成功不提示；令牌失效时提示失败
        String before = BackendRunner.backend().kdfToken("13800000001");
        phone.top().sendBroadcast(fromSdk("login", null));
        phone.settle();
        assertNotEquals(before, BackendRunner.backend().kdfToken("13800000001"));
        assertFalse(phone.show().contains("(toast)"));
        MyApplicationLike.token = "no-such-token";
        phone.top().sendBroadcast(fromSdk("login", null));
        phone.settle();
        assertTrue(phone.show().contains("(toast) failed！登录已失效，请重新登录"));
    }
}
