/*
 * Drives the goods details screen against the test backend, with the device size fixed by the
 * Config qualifiers. Every test starts logged out, and tests that need an account log in a new
 * mobile through logInNew. open() launches the screen and waits for its data. text() and
 * assertShown() then read the top activity, and findTag() reads the tag views in the spec popup.
 * The tests cover spec choice and cart adding, buy-now and group-buy extras, the flash-sale
 * countdown and reminders, sharing to WeChat, quantity and price rules in the popup, unknown
 * goods, and the login gate.
 */
package com.quarerio.www.ui.ui.product_details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.example.taggroup.TagGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginPhoneActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.ui.order.order_confirm.OrderConfirmActivity;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ActivityGoodsDetailsTest {
    private final Phone phone = new Phone();

    /** 新手机号的完整账号（state 4），以它登录 */
    private static Shopper logInNew(String mobile) {
        Shopper shopper = new Shopper(mobile);
        Phone.logIn(shopper.token, 4);
        return shopper;
    }

    @Before
    public void loggedOut() {
        // Empty token and state 0 for every test; a test that needs an account calls logInNew
        // itself.
        Phone.logIn("", 0);
    }

    /**
     * Polls settle() up to 20 times until the goods name is filled or a toast newer than those
     * counted before launch appears. An older toast therefore cannot end the wait early.
     */
    private Activity open(int goodsId) {
        int toasts = ShadowToast.shownToastCount();
        Activity details = phone.launch(ActivityGoodsDetails.class, new Intent().putExtra("goodsId", goodsId));
        // 等商品信息（或无此商品的提示）到来：JVM 里的第一个请求较慢
        for (int i = 0; i < 20 && text(R.id.tv_goods_name).isEmpty() && ShadowToast.shownToastCount() == toasts; i++) {
            phone.settle();
        }
        return details;
    }

    private String text(int id) {
        // Reads from whatever activity is on top; an id missing there gives a null view and a
        // NullPointerException.
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    private void assertShown(String line) {
        // Phone.show() dumps the visible screen as text lines. Appending a newline makes the match
        // end where the line ends, so "￥19.90" does not match "￥19.900".
        String page = phone.show();
        assertTrue(line + " not in\n" + page, page.contains(line + "\n"));
    }

    @Test
    public void detailsShowTheGoodsAndAddTheChosenSpecToTheCart() {
        Shopper shopper = logInNew("13900001501");
        // Taken before opening so the check after adding is relative to whatever the cart already
        // holds.
        int cartSize = MyApplicationLike.shoppingCartSize;
        ActivityGoodsDetails details = (ActivityGoodsDetails) open(101);
        assertEquals("儿童奶酪棒", text(R.id.tv_goods_name));
        // 轮播页里也有同名的价格 id：取页面绑定的
        assertEquals("￥49.90", details.mTvPriceFirst.getText().toString());
        assertEquals("￥69.00", details.mTvPriceSecond.getText().toString());
        assertEquals("已售：1520", text(R.id.tv_sold_number));
        assertEquals("1/3", text(R.id.tv_img_position));
        assertTrue(text(R.id.tv_rich_text).contains("高钙原制，宝宝爱吃"));

        phone.tap("rl_sku_select");
        phone.tap("草莓");
        phone.tap("20支");
        // Raises the quantity from 1 to 2.
        phone.tap("iv_add");
        // 草莓 + 20支（加价 40）：89.90 × 2
        assertShown("  [tv_goods_price] ￥179.80");
        phone.tap("btn_add_shopping_cart");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // One more cart line, not two, even though the quantity is 2.
        assertEquals(cartSize + 1, MyApplicationLike.shoppingCartSize);
        assertEquals("已选：口味:草莓 规格:20支", text(R.id.tv_sku_select));
        // Asks the backend directly, not the cart screen; get(0) relies on the new account's cart
        // holding only this line.
        JsonObject line = new JsonParser().parse(shopper.post("mdc/cart/cartList", "")).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonArray("item").get(0).getAsJsonObject();
        assertEquals(101, line.get("goodsId").getAsInt());
        assertEquals(2, line.get("goodsNum").getAsInt());
        assertEquals("口味:草莓 规格:20支", line.get("specKeyName").getAsString());
    }

    @Test
    public void buyNowAndGroupBuyOpenTheOrderConfirmWithTheirExtras() {
        logInNew("13900001601");
        open(105);
        // 关掉的弹窗里加过的数量不带到下一次
        phone.tap("tv_commission");
        phone.tap("iv_add");
        // Closes the popup after raising the quantity.
        phone.back();
        phone.tap("tv_commission");
        // The reopened popup starts again at quantity 1, as the goods_amount extra below shows.
        phone.tap("30袋");
        phone.tap("btn_buy");
        Intent sent = phone.top().getIntent();
        assertEquals(OrderConfirmActivity.class, phone.top().getClass());
        // Checks the exact extras OrderConfirmActivity receives; buy-now sends no group_id.
        assertEquals(1, sent.getIntExtra("page_type", 0));
        assertEquals(105, sent.getIntExtra("goods_id", 0));
        assertEquals(1, sent.getIntExtra("goods_amount", 0));
        assertEquals(10502, sent.getIntExtra("item_id", 0));
        assertNull(sent.getStringExtra("group_id"));
        assertEquals("规格:30袋", text(R.id.tv_guige));
        phone.tap("tv_add");
        // Scoping the lookup to ll_num picks the stepper's tv_num. It moves from the passed amount
        // 1 to 2.
        assertEquals("2", ((TextView) phone.top().findViewById(R.id.ll_num).findViewById(R.id.tv_num)).getText().toString());

        // Opens a second details screen on top of the confirm screen.
        open(103);
        assertEquals("3人团", text(R.id.tv_group_member_number));
        assertEquals("￥25.80\n单独购买", text(R.id.tv_group_bottom_1));
        phone.tap("tv_group_bottom_2");
        // 开团按拼团价
        assertShown("  [tv_goods_price] ￥19.90");
        phone.tap("btn_buy");
        // Starting a group sends "0"; joining one below sends an id other than "0".
        assertEquals("0", phone.top().getIntent().getStringExtra("group_id"));
        assertEquals("你正在开团，支付完成即可成功开团", text(R.id.tv_group_remind));
        // Back from the confirm screen returns to the details screen with its current-group list.
        phone.back();
        // 种子用户 2 开的团还缺人
        assertTrue(Phone.rows(phone.top().findViewById(R.id.rv_current_group), R.id.tv_number).get(0).startsWith("还差"));
        // Taps the row button by its text; the popup then opens for joining that group.
        phone.tap("去参团");
        phone.tap("btn_buy");
        sent = phone.top().getIntent();
        assertEquals(103, sent.getIntExtra("goods_id", 0));
        assertNotEquals("0", sent.getStringExtra("group_id"));
        assertEquals("你正在参团，支付完成即可成功参团", text(R.id.tv_group_remind));
    }

    @Test
    public void flashSaleCountsDownToItsStartAndSetsAndCancelsTheReminder() {
        logInNew("13900001701");
        // 取一件离开场还远的未开始秒杀商品：111 于 20:00、104 于 0:00、102 于 10:00 开始
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Picks a sale whose start is well ahead. Before 10:00 it takes 111 (20:00), from 10:00 to
        // 22:59 it takes 104 (0:00), and at 23:xx it takes 102 (10:00). At 15:30, for example, 104
        // is chosen and today's 0:00 has passed, so start moves to tomorrow and the label reads
        // 明天00:00开始.
        int goodsId = hour < 10 ? 111 : hour < 23 ? 104 : 102;
        int begin = goodsId == 111 ? 20 : goodsId == 104 ? 0 : 10;
        Calendar start = (Calendar) now.clone();
        start.set(Calendar.HOUR_OF_DAY, begin);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Decides both the 今天/明天 label and whether start is moved a day ahead.
        boolean today = start.after(now);
        if (!today) {
            start.add(Calendar.DATE, 1);
        }
        open(goodsId);
        // Gives the countdown a second to draw its first values.
        phone.waitSeconds(1);
        assertEquals("距离开始", text(R.id.tv_spike_type));
        assertEquals((today ? "今天" : "明天") + String.format("%02d:00开始", begin), text(R.id.tv_spike_time));
        long left = (start.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        long shown = Long.parseLong(text(R.id.tv_spike_hour)) * 3600 + Long.parseLong(text(R.id.tv_spike_minute)) * 60
                + Long.parseLong(text(R.id.tv_spike_second));
        // Allows 5 s of drift between reading the clock and the screen's last tick.
        assertTrue(shown + " s shown, " + left + " s left", Math.abs(shown - left) <= 5);

        assertEquals("设置提醒", text(R.id.tv_spike_remind));
        phone.tap("tv_spike_remind");
        assertEquals("提醒已添加", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加提醒", text(R.id.tv_spike_remind));
        // A second tap on the same view cancels the reminder and restores the label.
        phone.tap("tv_spike_remind");
        assertEquals("提醒已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("设置提醒", text(R.id.tv_spike_remind));
        // 离开页面停掉倒计时
        phone.back();

        // 两分钟后开始的一场（多半在同一小时里）：提醒定在今天这一时刻，不是明天
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        // Rewrites the first hour/minute/second triple in each goodsInfo reply to two minutes from
        // now. The finally clears the edit so later tests get untouched replies.
        BackendRunner.backend().edit.put("mdc/goods/goodsInfo", json -> json.replaceFirst("\"hour\":\\d+,\"minute\":\\d+,\"second\":\\d+",
                String.format("\"hour\":%d,\"minute\":%d,\"second\":%d", soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), soon.get(Calendar.SECOND))));
        try {
            open(goodsId);
            phone.tap("tv_spike_remind");
        } finally {
            BackendRunner.backend().edit.clear();
        }
        // The reminder time the backend stored for this mobile and goods, in milliseconds,
        // compared to within 5 s of the target.
        long at = BackendRunner.backend().notice("13900001701", goodsId);
        assertTrue(new Date(at) + " for " + soon.getTime(), Math.abs(at - soon.getTimeInMillis()) < 5000);
        phone.back();
    }

    @Test
    public void shareGoodsOpensTheShareDialogAndTellsWeChatIsMissing() {
        logInNew("13900001801");
        // 从首页进来：首页取了用户信息（分享带上自己的邀请码）
        phone.launch(MainActivity.class);
        open(101);
        // The share button shows the highest share earning on two lines.
        assertEquals("分享赚\n最高￥7.48", text(R.id.tv_price_share));
        phone.tap("tv_price_share");
        assertShown("  [btn_wxfriend] 微信好友");
        phone.tap("btn_wxfriend");
        // Without WeChat installed, sharing stops at this toast.
        assertEquals("您未安装微信，无法分享", ShadowToast.getTextOfLatestToast());

        // After install() the app sees WeChat, and last() returns the latest request sent to it.
        WeChat weChat = WeChat.install();
        phone.tap("tv_price_share");
        phone.tap("btn_wxfriend");
        WXMiniProgramObject goods = (WXMiniProgramObject) weChat.last().message.mediaObject;
        assertEquals("儿童奶酪棒", weChat.last().message.title);
        // The mini-program path carries the user's own invite code from the user info loaded by
        // the main screen.
        assertEquals("/pages/goodsDetail/goodsDetail?goodsId=101&code=" + MyApplicationLike.userInfo.getData().getUser().getCode(), goods.path);
    }

    @Test
    public void specPopupKeepsTheQuantityAtLeastOneAndPricesTheChoice() {
        open(108);
        phone.tap("ll_goods_add_cart");
        // 默认规格（原味）预选
        assertTrue(findTag("原味").isSelected());
        // Subtracting at quantity 1 leaves it at 1.
        phone.tap("iv_sub");
        assertShown("  [tv_goods_amount] 1");
        assertShown("  [tv_goods_price] ￥45.00");
        phone.tap("抹茶");
        assertFalse(findTag("原味").isSelected());
        phone.tap("iv_add");
        phone.tap("iv_add");
        assertShown("  [tv_goods_amount] 3");
        // 抹茶加价 5：50.00 × 3
        assertShown("  [tv_goods_price] ￥150.00");
        // 未登录加入购物车：先登录
        phone.tap("btn_buy");
        assertEquals(LoginBeforeActivity.class, phone.top().getClass());
        // Logged out, buying from the popup opens LoginBeforeActivity with this toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // 无库存：只见售罄提示，规格选择被拒
        open(106);
        // Goods 106 has no stock, so the sold-out label is visible.
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.tv_no_count).getVisibility());
        phone.tap("rl_sku_select");
        assertEquals("库存不足，无法购买！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches every window root held by WindowManagerGlobal, read through its private mViews
     * field, so views outside the activity's window, such as a popup's, are found. It returns the
     * first view with this text whose parent is a TagGroup, or null, in which case the caller's
     * isSelected throws.
     */
    private static TextView findTag(String text) {
        for (View w : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            ArrayList<View> found = new ArrayList<>();
            w.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.getParent() instanceof TagGroup) {
                    return (TextView) v;
                }
            }
        }
        return null;
    }

    @Test
    public void unknownGoodsShowsTheNoGoodsLayoutAndStays() {
        // No goods has id 9999.
        open(9999);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_no_data).getVisibility());
        // The screen stays open on the no-data layout instead of finishing.
        assertEquals(ActivityGoodsDetails.class, phone.top().getClass());
    }

    @Test
    public void groupBuyAsksForLoginOrTheMissingAccountStep() {
        open(103);
        phone.tap("tv_group_bottom_2");
        phone.tap("btn_buy");
        // Logged out, starting a group sends the user to login first.
        assertEquals(LoginBeforeActivity.class, phone.top().getClass());
        phone.back();

        MyApplicationLike.isLogin = true;
        // Flags set directly instead of through logIn: logged in at state 2. As in
        // CangShuMemberUtilsTest, that opens phone binding.
        MyApplicationLike.state = 2;
        phone.tap("tv_group_bottom_1");
        // 单独购买按原价
        assertShown("  [tv_goods_price] ￥25.80");
        phone.tap("btn_buy");
        assertEquals(LoginPhoneActivity.class, phone.top().getClass());
        assertEquals("bindMobile", phone.top().getIntent().getStringExtra("from"));
    }
}
