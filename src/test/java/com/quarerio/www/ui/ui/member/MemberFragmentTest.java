/*
 * Logs in as the first seed user and opens MainActivity's rb_main_safe tab. It checks the masked
 * phone number, the level name and the days-to-expiry text. Tapping a member goods name moves the
 * vp_goods pager to page 1, whose grid shows two goods with price and invite label, and buy opens
 * goods 203. A second test drops the api/userIndex reply and checks that the tab still opens and
 * stays selected. text() reads a TextView under any root view as a string.
 */
package com.quarerio.www.ui.ui.member;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class MemberFragmentTest {

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelExpiryAndMemberGoodsPages() {
        Phone.logIn("seed-token-1", 4);
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("rb_main_safe");
        MainActivity main = (MainActivity) phone.top();
        assertEquals("138****0001", text(main.getWindow().getDecorView(), R.id.tv_member_name));
        assertEquals("部落首领", text(main.getWindow().getDecorView(), R.id.tv_member_level));
        // 种子用户 1 的会员 5 天后到期，按整天向下取
        assertEquals("会员权益还有4天到期", text(main.getWindow().getDecorView(), R.id.tv_member_time_desc));

        phone.tap("单月会员包");
        ViewPager pager = main.findViewById(R.id.vp_goods);
        assertEquals(1, pager.getCurrentItem());
        // The page fragment comes from the pager adapter's getItem, and its grid field mGv is read
        // directly.
        GridView grid = ((MemberGoodsViewPagerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).mGv;
        // getChildCount counts the laid-out cells, so both goods must be on screen.
        assertEquals(2, grid.getChildCount());
        assertEquals("单月会员包", text(grid.getChildAt(0), R.id.tv_goods_name));
        assertEquals("￥39.90", text(grid.getChildAt(0), R.id.tv_price));
        assertEquals("邀好友 赚16", text(grid.getChildAt(0), R.id.btn_buy));
        // btn_buy is tapped on the first cell, 单月会员包, which opens goods 203.
        phone.tap("btn_buy");
        assertEquals(ActivityGoodsDetails.class, phone.top().getClass());
        assertEquals(203, phone.top().getIntent().getExtras().getInt("goodsId"));

        phone.back();
        phone.tap("了解详情");
        assertEquals(ActivityMemberLeanMore.class, phone.top().getClass());
    }

    /** The user's info does not load: the member tab still opens. */
    @Test
    public void opensWhileTheUserInfoDoesNotLoad() {
        Phone.logIn("seed-token-1", 4);
        Phone phone = new Phone();
        BackendRunner.backend().drop.add("api/userIndex");
        // finally clears the drop even if launch or tap fails, so it does not outlive this test.
        try {
            phone.launch(MainActivity.class);
            phone.tap("rb_main_safe");
        } finally {
            BackendRunner.backend().drop.clear();
        }
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(((RadioButton) phone.top().findViewById(R.id.rb_main_safe)).isChecked());
    }
}
