/*
 * Checks the "mine" tab of MainActivity while logged in as seed user 1 at state 4. openMine()
 * launches the main screen and switches to the tab. text() reads the top activity, and pageUrl()
 * returns the URL loaded by the WebView screen that a link opened. The tests cover the profile and
 * its links, the earnings mask and how it persists, and a user-info reply that fails and then
 * comes back without a state.
 */
package com.quarerio.www.ui.ui.user;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.Backend;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.AboutUsActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.versionUpdate.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class UserFragmentTest {
    private final Phone phone = new Phone();

    @Before
    public void loggedIn() {
        // A seed token the backend already knows, so the profile values below come from seeded
        // data.
        Phone.logIn("seed-token-1", 4);
    }

    private void openMine() {
        phone.launch(MainActivity.class);
        phone.tap("rb_main_uererinfo");
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    private String pageUrl() {
        assertEquals(WebViewActivity.class, phone.top().getClass());
        // Asserts the web screen is on top, then reads the URL its WebView last loaded through the
        // Robolectric shadow.
        return shadowOf((WebView) phone.top().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void showsProfileLevelBadgesAndLinks() {
        openMine();
        Activity main = phone.top();
        assertEquals("仓鼠掌柜", text(R.id.tv_nickname));
        assertEquals("QR0001", text(R.id.tv_invite));
        assertEquals("部落首领", text(R.id.tv_level_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_tag).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_code_edit).getVisibility());
        // 种子用户 1：待发货 1 单、待收货 1 单
        assertEquals("1", text(R.id.tv_dsh_num));
        assertEquals("1", text(R.id.tv_dfh_num));
        // The refund count is hidden, not shown as a number.
        assertEquals(View.GONE, main.findViewById(R.id.tv_tk_num).getVisibility());

        phone.tap("btn_fens");
        // The URL carries the token, the level and the invite code shown above.
        assertEquals("https://file.mall.example/h5/index.html#/pages/meFans/meFans?token=seed-token-1&level=4&code=QR0001", pageUrl());
        phone.back();
        phone.tap("ll_order_dfh");
        assertEquals("https://file.mall.example/h5/index.html#/pages/order/allOrder?type=2&token=seed-token-1", pageUrl());
        phone.back();
        phone.tap("ll_order_sh");
        assertEquals("https://file.mall.example/h5/index.html#/pages/returnGoodsList/returnGoodsList?type=4&token=seed-token-1", pageUrl());
        phone.back();
        phone.tap("ll_aboutus");
        assertEquals(AboutUsActivity.class, phone.top().getClass());
        assertEquals("当前版本 v1.0.0", text(R.id.tv_version));
    }

    @Test
    public void earningsEyeShowsAndMasksAndIsKept() {
        openMine();
        // Earnings start masked.
        assertEquals("****", text(R.id.tv_totalamt));
        assertEquals("****", text(R.id.tv_all_totalamt));
        phone.tap("iv_isshow");
        assertEquals("12.50", text(R.id.tv_totalamt));
        assertEquals("1024.80", text(R.id.tv_all_totalamt));

        // 再次打开仍按保存的选择显示
        phone.top().finish();
        phone.settle();
        openMine();
        assertEquals("1024.80", text(R.id.tv_all_totalamt));
        // Tapping again masks both values once more.
        phone.tap("iv_isshow");
        assertEquals("****", text(R.id.tv_totalamt));
        assertEquals("****", text(R.id.tv_all_totalamt));
    }

    /** User info that does not load, then comes without a state: the invite entries wait for it, the page shows it. */
    @Test
    public void userInfoMissingThenWithoutAState() {
        Backend backend = BackendRunner.backend();
        // The backend drops userIndex requests, so user info never arrives while the tab opens.
        backend.drop.add("api/userIndex");
        try {
            openMine();
            // tap reports true; the MainActivity check below shows neither tap opened a screen
            // without user info.
            assertTrue(phone.tap("btn_invite"));
            assertTrue(phone.tap("btn_rhnsy"));
        } finally {
            backend.drop.clear();
        }
        assertEquals(MainActivity.class, phone.top().getClass());

        // Same reply but with a null state.
        backend.edit.put("api/userIndex", json -> json.replace("\"state\":\"4\"", "\"state\":null"));
        try {
            // This event makes the tab reload user info; the nickname then shows even though the
            // state is null.
            RxBus.getDefault().post("update_userinfo");
            phone.settle();
        } finally {
            backend.edit.clear();
        }
        assertEquals("仓鼠掌柜", text(R.id.tv_nickname));
    }
}
