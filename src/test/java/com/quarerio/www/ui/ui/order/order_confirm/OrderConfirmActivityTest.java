/*
 * Walks the confirm screen of the cart flow for new shoppers made with Shopper, which posts to the
 * backend under its own token. Addresses are saved first. confirm() then adds one cart line, logs
 * the phone in as that shopper and launches OrderConfirmActivity. result() posts an empty body to
 * a path and returns the reply's result array, so the tests can check what the backend stored. One
 * test picks the second address and carries a note into the order; the other shows a cross-border
 * good asking for name and ID card until they pass.
 */
package com.quarerio.www.ui.ui.order.order_confirm;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.AddressListActivity;
import com.quarerio.www.ui.ui.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class OrderConfirmActivityTest {
    private final Phone phone = new Phone();

    /** The user, logged in with one selected cart line, on the confirm page of the cart flow. */
    private void confirm(Shopper shopper, String cartLine) {
        // The cart line is added before login and launch, so the screen finds it when it opens.
        shopper.post("api/addCart", cartLine);
        Phone.logIn(shopper.token, 4);
        phone.launch(OrderConfirmActivity.class);
    }

    private static JsonArray result(Shopper shopper, String path) {
        return new JsonParser().parse(shopper.post(path, "")).getAsJsonObject().getAsJsonArray("result");
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    @Test
    public void picksAnAddressAndBuildsTheOrderWithTheNote() {
        Shopper shopper = new Shopper("13700050011");
        shopper.post("mdc/address/save", "consignee=甲&mobile=13700050011&address=一路1号&province=44&city=4403&district=440305&twon=440305001");
        shopper.post("mdc/address/save", "consignee=乙&mobile=13700050011&address=二路2号&province=31&city=3101&district=310115&twon=310115002");
        confirm(shopper, "goods_id=103&item_id=10301&goods_num=1");
        // the quantities come from the cart: no 购买数量 row to change
        assertFalse(phone.tap("tv_add"));
        // The first saved address is shown by default, with its region codes written out as names.
        assertEquals("广东省深圳市南山区粤海街道一路1号", text(R.id.tv_address));
        assertEquals("33.80", text(R.id.tv_all_money));

        phone.tap("ll_address");
        assertEquals(AddressListActivity.class, phone.top().getClass());
        // Index 2 picks the 乙 address, and choosing it returns to the confirm screen.
        phone.tap("ll_item", 2);
        assertEquals(OrderConfirmActivity.class, phone.top().getClass());
        assertEquals("上海市上海市浦东新区张江镇二路2号", text(R.id.tv_address));

        phone.tap("et_user_note");
        phone.type("et_user_note", "周末送");
        phone.tap("tv_gopay");
        assertEquals(PayActivity.class, phone.top().getClass());
        assertEquals("33.80", text(R.id.tv_money));
        // The newest order comes first in the list; its addressId must equal the address list's
        // second entry.
        JsonObject order = result(shopper, "omc/order/orderList").get(0).getAsJsonObject();
        assertEquals("WAITPAY", order.get("orderStatus").getAsString());
        assertEquals("周末送", order.get("userNote").getAsString());
        assertEquals(result(shopper, "mdc/address/addressList").get(1).getAsJsonObject().get("addressId"), order.get("addressId"));
    }

    @Test
    public void crossBorderGoodsAskForTheIdCardUntilItIsValid() {
        Shopper shopper = new Shopper("13700050012");
        shopper.post("mdc/address/save", "consignee=李四&mobile=13700050012&address=路1号&province=44&city=4403&district=440305&twon=440305001");
        confirm(shopper, "goods_id=109&item_id=10901&goods_num=1");

        // For goods 109 the pay tap asks for name and ID card first; a five-digit number is
        // refused with a toast, the screen stays, and no order exists.
        phone.tap("tv_gopay");
        assertTrue(phone.type("et_name", "李四"));
        phone.type("et_id_card", "12345");
        phone.tap("btn_confirm");
        assertEquals("请填写正确的姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderConfirmActivity.class, phone.top().getClass());
        assertEquals(0, result(shopper, "omc/order/orderList").size());

        // the note written after the first try goes with the order
        phone.type("et_user_note", "工作日送");
        phone.tap("tv_gopay");
        // The name typed on the first try is kept, so only the ID card is entered again.
        assertTrue(phone.type("et_id_card", "44030519900101123X"));
        phone.tap("btn_confirm");
        assertEquals(PayActivity.class, phone.top().getClass());
        // The accepted name is stored as realName on the shopper's address.
        assertEquals("李四", result(shopper, "mdc/address/addressList").get(0).getAsJsonObject().get("realName").getAsString());
        assertEquals("工作日送", result(shopper, "omc/order/orderList").get(0).getAsJsonObject().get("userNote").getAsString());
    }
}
