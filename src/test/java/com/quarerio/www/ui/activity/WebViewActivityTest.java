/*
 * Drives WebViewActivity's JavaScript bridge directly. The LYJSInterface object is taken from the
 * WebView's shadow and its methods are called as the page would call them, with settle after each
 * call so posted work runs. The tests check moving to the cart, goods and pay screens, returning
 * home and saving an image. They also check the WeChat share sheet, including the thumbnail and
 * mini-program path each share uses. Each test starts logged in at state 4 with a seeded token;
 * WeChat.install provides a WeChat whose sent messages can be read back.
 */
package com.quarerio.www.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.ui.pay.PayActivity;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class WebViewActivityTest {
    private final Phone phone = new Phone();

    @Before
    public void loggedIn() {
        Phone.logIn("seed-token-1", 4);
    }

    /** 我的 -> 粉丝管理：一个网页，返回页面调用的 LYJSInterface */
    private WebViewActivity.MyJavaScriptInterface openPage() {
        // From MainActivity's 我的 tab, btn_fens opens the web page; bridge then reads its
        // interface.
        phone.tap("rb_main_uererinfo");
        phone.tap("btn_fens");
        return bridge();
    }

    private WebViewActivity.MyJavaScriptInterface bridge() {
        WebView web = phone.top().findViewById(R.id.web_view);
        // The object registered under "LYJSInterface" is the one the page's scripts call.
        return (WebViewActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("LYJSInterface");
    }

    @Test
    public void pageCallsOpenCartGoodsShareSaveHomeAndPay() {
        phone.launch(MainActivity.class);
        WebViewActivity.MyJavaScriptInterface js = openPage();
        js.webViewGoCart();
        phone.settle();
        assertEquals(ShoppingCartActivity.class, phone.top().getClass());
        phone.back();
        js.webViewGoGoodsDetails("105");
        phone.settle();
        assertEquals(ActivityGoodsDetails.class, phone.top().getClass());
        // The page passes the id as a string, and the goods screen receives it as an int extra.
        assertEquals(105, phone.top().getIntent().getExtras().getInt("goodsId"));
        phone.back();

        js.toInviteFriends(0);
        phone.settle();
        phone.tap("微信好友");
        // This test never calls WeChat.install, so choosing WeChat in the share sheet reports that
        // it is not installed.
        assertTrue(phone.show().contains("(toast) 您未安装微信，无法分享"));

        File dir = new File(Environment.getExternalStorageDirectory(), "dearxy");
        js.saveImg();
        phone.settle();
        assertTrue(phone.show().contains("(toast) 保存图片成功"));
        // Exactly one file in the folder shows that saveImg wrote one image there.
        assertEquals(1, dir.list().length);

        js.toJumpHome();
        phone.settle();
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(((RadioButton) phone.top().findViewById(R.id.rb_main_homepage)).isChecked());

        js = openPage();
        WebViewActivity page = (WebViewActivity) phone.top();
        // The ids arrive as a JSON array string and reach PayActivity unchanged; the web page is
        // destroyed once PayActivity opens.
        js.toJumpPaying("[\"2001\",\"2002\"]");
        phone.settle();
        assertEquals(PayActivity.class, phone.top().getClass());
        assertEquals("[\"2001\",\"2002\"]", phone.top().getIntent().getStringExtra("orderIds"));
        assertTrue(page.isDestroyed());
    }

    /**
     * Passes a mipmap through WXMediaMessage.setThumbImage, so the expected bytes are encoded the
     * same way as the shared thumbnails.
     */
    private static byte[] thumb(int mipmap) {
        WXMediaMessage m = new WXMediaMessage();
        m.setThumbImage(BitmapFactory.decodeResource(MyApplicationLike.getApplicationLike().getResources(), mipmap));
        return m.thumbData;
    }

    @Test
    public void bridgeGates() throws InterruptedException {
        WeChat weChat = WeChat.install();
        phone.launch(MainActivity.class);
        // 邀请页（主界面的邀请广告）分享用它自己的图
        assertTrue(phone.tap("iv_ad"));
        // The ad's page URL carries the logged-in user's invite code and token.
        assertEquals("https://h5.shop.example/index/#/pagesA/invitation/invitation?code=QR0001&token=seed-token-1",
                phone.top().getIntent().getStringExtra("url"));
        WebViewActivity.MyJavaScriptInterface js = bridge();
        js.toInviteFriends();
        phone.settle();
        phone.tap("微信好友");
        WXMediaMessage invite = weChat.last().message;
        assertEquals("/pages/index/index?code=QR0001", ((WXMiniProgramObject) invite.mediaObject).path);
        // The invitation page shares with the ad image, while the fan page below shares with
        // share_logo.
        assertTrue(Arrays.equals(thumb(R.mipmap.ad_main_page), invite.thumbData));
        phone.back();
        js = openPage();
        js.toInviteFriends();
        phone.settle();
        phone.tap("微信好友");
        assertTrue(Arrays.equals(thumb(R.mipmap.share_logo), weChat.last().message.thumbData));
        // Confirms the two images really differ, so the thumbnail comparisons can tell them apart.
        assertFalse(Arrays.equals(thumb(R.mipmap.share_logo), invite.thumbData));

        // 拼团分享给好友：点击在主线程，缩略图取到后分享到拼团详情
        js.toInviteFriendsGroup(101, 7);
        phone.settle();
        phone.tap("微信好友");
        // The path is built from the group id 7 and the user's code QR0001; the goods id 101 does
        // not appear in it.
        assertEquals("pagesA/Assemble/Assemble_details?id=7&code=QR0001", ((WXMiniProgramObject) weChat.last().message.mediaObject).path);

        // 拉新：页面的桥接线程上取图，分享到小程序首页
        Thread bridge = new Thread(js::toPullNewUsers);
        bridge.start();
        while (bridge.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            bridge.join(10);
        }
        assertEquals("/pages/index/index?code=QR0001", ((WXMiniProgramObject) weChat.last().message.mediaObject).path);

        // 商品取不到时提示服务端的话，不弹分享
        int shared = weChat.sent.size();
        js.toInviteFriendsGroup(9999, 7);
        phone.settle();
        assertTrue(phone.show().contains("(toast) 商品不存在或已下架"));
        assertEquals(shared, weChat.sent.size());

        // 数组形式：一个订单也去支付
        js.toJumpPaying(new String[]{"2001"});
        phone.settle();
        assertEquals(PayActivity.class, phone.top().getClass());
        assertEquals("[\"2001\"]", phone.top().getIntent().getStringExtra("orderIds"));
        assertEquals("-1", phone.top().getIntent().getStringExtra("order_group_id"));
    }
}
