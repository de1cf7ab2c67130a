/*
 * Logs in as the first seed user and puts OrderListFragment alone into a plain AppCompatActivity.
 * It checks the order card's item count, total and goods titles, that a failed load-more does not
 * block the next one, and that tapping the amount opens the order detail screen.
 */
package com.quarerio.www.ui.fragment;

import android.support.v7.app.AppCompatActivity;

import com.quarerio.www.backend.Backend;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class OrderListFragmentTest {

    @Test
    public void listsOrdersAwaitingShipmentAndOpensDetail() {
        Phone.logIn("seed-token-1", 4);
        Phone phone = new Phone();
        // 没有界面承载这个列表：放进一个空白界面里
        AppCompatActivity host = (AppCompatActivity) phone.launch(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its view exists before settle and show
        // run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commitNow();
        phone.settle();
        String list = phone.show();
        // 种子用户 1 待发货的一单：每日坚果 15袋 ×1 + 儿童奶酪棒 20支 ×2，按规格计价、包邮
        assertTrue(list, list.contains("共3件商品，总额："));
        // The total is checked as printed in the tv_orderAmount field, with its currency sign.
        assertTrue(list, list.contains("[tv_orderAmount] ¥268.80"));
        assertTrue(list, list.contains("[tv_title] 每日坚果"));
        assertTrue(list, list.contains("[tv_title] 儿童奶酪棒"));
        assertFalse(list, list.contains("[tv_orderAmount] ¥25.80"));

        // a load-more that fails lets the next one go
        Backend backend = BackendRunner.backend();
        backend.drop.add("omc/order/orderList");
        // Hits are read after the failed swipe, so exactly one more hit proves that the next swipe
        // sent its request.
        phone.swipeToLoad("omc/order/orderList");
        backend.drop.clear();
        int hits = backend.hits("omc/order/orderList");
        phone.swipeToLoad("omc/order/orderList");
        assertEquals(hits + 1, backend.hits("omc/order/orderList"));

        // The first tv_orderAmount on screen opens its order's detail.
        phone.tap("tv_orderAmount");
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        assertTrue(phone.show().contains("订单详情"));
    }
}
