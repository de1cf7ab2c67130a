/*
 * Tests the address list screen end to end against the test backend: a Shopper creates the user
 * and data through the backend, Phone.logIn hands its token to the app, and a Phone drives the
 * screens by id names and text. Checks read both the screen and the backend's stored addresses.
 */
package com.quarerio.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * BackendRunner provides the backend the Shopper and the app talk to.
 */
@RunWith(BackendRunner.class)
public class AddressListActivityTest {
    private final Phone phone = new Phone();

    /** A logged-in user with addresses 甲 (default, 南山区) and 乙 (浦东新区), on the address list. */
    private Shopper open(String mobile) {
        Shopper shopper = new Shopper(mobile);
        // Both addresses go through the backend before the screen opens, so the list loads them on
        // launch.
        shopper.post("mdc/address/save", "consignee=甲&mobile=" + mobile + "&address=一路1号&province=44&city=4403&district=440305&twon=440305001");
        shopper.post("mdc/address/save", "consignee=乙&mobile=" + mobile + "&address=二路2号&province=31&city=3101&district=310115&twon=310115002");
        Phone.logIn(shopper.token, 4);
        phone.launch(AddressListActivity.class);
        return shopper;
    }

    private String firstRow(int id) {
        // findViewById on the RecyclerView returns the first matching row's view, which is what
        // the checks treat as the top row.
        return ((TextView) phone.top().findViewById(R.id.recyclerView).findViewById(id)).getText().toString();
    }

    @Test
    public void addsWithTheRegionPickersAndEdits() {
        Shopper shopper = new Shopper("13700050031");
        Phone.logIn(shopper.token, 4);
        phone.launch(AddressListActivity.class);
        // The add button opens the edit screen as a new screen on the Phone's stack.
        phone.tap("iv_img");
        assertEquals(AddressAddActivity.class, phone.top().getClass());
        phone.type("et_consignee", "张三");
        phone.type("et_mobile", "13700050031");
        phone.type("et_address", "深南大道1号");
        phone.tap("tv_region");
        // The region picker is walked by tapping the shown text at each level: province, city,
        // district, street.
        phone.tap("广东省");
        phone.tap("深圳市");
        phone.tap("南山区");
        phone.tap("粤海街道");
        // Saving finishes the edit screen, so the Phone returns to the list, which shows the new
        // address.
        phone.tap("btn_save");
        assertEquals(AddressListActivity.class, phone.top().getClass());
        assertEquals("广东省深圳市南山区粤海街道深南大道1号", firstRow(R.id.tv_address));

        phone.tap("iv_edit");
        assertEquals("广东省深圳市南山区粤海街道", ((TextView) phone.top().findViewById(R.id.tv_region)).getText().toString());
        phone.type("et_consignee", "张三丰");
        phone.tap("btn_save");
        assertEquals("张三丰     13700050031", firstRow(R.id.tv_title));
        // The edit must reach the backend too, keeping the same region codes and the default flag.
        assertTrue(shopper.post("mdc/address/addressList", "").contains("\"isDefault\":1,\"consignee\":\"张三丰\",\"mobile\":\"13700050031\",\"address\":\"深南大道1号\",\"province\":44,\"city\":4403,\"district\":440305,\"twon\":440305001"));
    }

    @Test
    public void setsTheDefaultAndDeletesBySwipe() {
        Shopper shopper = open("13700050032");
        // Taps the second row's default control.
        phone.tap("item_default", 2);
        assertTrue(shopper.post("mdc/address/addressList", "").matches(".*\"isDefault\":0,\"consignee\":\"甲\".*\"isDefault\":1,\"consignee\":\"乙\".*"));
        // After the switch the first row's default label is gone.
        assertEquals(View.GONE, phone.top().findViewById(R.id.recyclerView).findViewById(R.id.tv_default).getVisibility());

        // A left swipe opens the row's slide menu, where item_slide deletes it.
        phone.swipe("left", "ll_item");
        phone.tap("item_slide");
        assertEquals("乙     13700050032", firstRow(R.id.tv_title));
        // the row left behind still answers a tap
        phone.tap("ll_item");
        phone.swipe("left", "ll_item");
        phone.tap("item_slide");
        // With both addresses deleted the backend returns an empty list, and the screen shows its
        // empty state.
        assertEquals("{\"code\":200,\"message\":\"success\",\"result\":[]}", shopper.post("mdc/address/addressList", ""));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.no_data).getVisibility());
    }
}
