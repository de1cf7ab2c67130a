/*
 * Checks the cart screen's totals, quantity edits, swipe delete, selection-driven totals and
 * checkout. openCart fills a new account's cart through the backend with Shopper.post, then logs
 * in at state 4 and launches the screen, so each test starts with the same two selected rows. The
 * text and firstRow helpers read from whichever activity is on top. Each test uses its own mobile
 * number, so one test's cart never shares rows with another's.
 */
package com.quarerio.www.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.ui.order.order_confirm.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class ShoppingCartActivityTest {
    private final Phone phone = new Phone();

    /** A logged-in user whose cart holds 希腊酸奶 ×2 (25.80) and 全麦苏打饼干 ×1 (16.80), all selected, on the cart screen. */
    private Shopper openCart(String mobile) {
        Shopper shopper = new Shopper(mobile);
        shopper.post("api/addCart", "goods_id=103&item_id=10301&goods_num=2");
        shopper.post("api/addCart", "goods_id=107&item_id=10701&goods_num=1");
        Phone.logIn(shopper.token, 4);
        phone.launch(ShoppingCartActivity.class);
        return shopper;
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    private String firstRow() {
        // Looks up tv_title inside the list, which gives the first matching row.
        return ((TextView) phone.top().findViewById(R.id.recyclerView).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void changesQuantityDeletesBySwipeAndChecksOut() {
        Shopper shopper = openCart("13700050001");
        // 2 × 25.80 + 16.80 = 68.40.
        assertEquals("68.40", text(R.id.tv_all_money));

        phone.tap("tv_num");
        phone.type("et_num", "5");
        phone.tap("btn_confirm");
        // The new quantity is checked in the server's cart list as well as on screen.
        assertTrue(shopper.post("mdc/cart/cartList", "").contains("\"goodsNum\":5"));
        assertEquals("5", text(R.id.tv_num));
        // 5 × 25.80 + 16.80 = 145.80.
        assertEquals("145.80", text(R.id.tv_all_money));

        // The second argument picks the row, counting from 1: the biscuits' plus goes from 1 to 2,
        // so the count becomes 5 + 2 = 7.
        phone.tap("tv_add", 2);
        assertEquals("去结算（7）", text(R.id.tv_gopay));

        // The swipe exposes the first row's delete; afterwards only the biscuits are left, at 2 ×
        // 16.80 = 33.60.
        phone.swipe("left", "ll_content");
        phone.tap("item_slide");
        assertEquals("全麦苏打饼干", firstRow());
        assertEquals("33.60", text(R.id.tv_all_money));

        phone.tap("tv_gopay");
        assertEquals(OrderConfirmActivity.class, phone.top().getClass());
        // The order confirmation lists only the item that is left.
        assertEquals("全麦苏打饼干", firstRow());
    }

    @Test
    public void totalsAndTheCheckoutCountFollowTheSelection() {
        openCart("13700050002");
        // cbCheck is the select-all box, read from the activity's field.
        CheckBox all = ((ShoppingCartActivity) phone.top()).cbCheck;
        // The count is in pieces, 2 + 1 = 3, not rows.
        assertEquals("去结算（3）", text(R.id.tv_gopay));
        assertTrue(all.isChecked());

        // Unchecking row 1 removes the yogurt from the total, leaving 16.80 for one piece, and
        // clears select-all.
        phone.tap("cb_check", 1);
        assertEquals("16.80", text(R.id.tv_all_money));
        assertEquals("去结算（1）", text(R.id.tv_gopay));
        assertFalse(all.isChecked());

        phone.tap("全选");
        assertEquals("68.40", text(R.id.tv_all_money));
        assertTrue(all.isChecked());

        phone.tap("全选");
        // With nothing selected, the total is 0.00, the label drops its count and checkout is
        // disabled.
        assertEquals("0.00", text(R.id.tv_all_money));
        assertEquals("去结算", text(R.id.tv_gopay));
        assertFalse(phone.top().findViewById(R.id.tv_gopay).isEnabled());

        // the title's 删除 deletes the selected rows only
        phone.tap("cb_check", 2);
        phone.tap("tv_right");
        // The deletion only takes effect after the dialog is confirmed.
        phone.tap("btn_confirm");
        assertEquals(1, ((RecyclerView) phone.top().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("希腊酸奶", firstRow());
    }
}
