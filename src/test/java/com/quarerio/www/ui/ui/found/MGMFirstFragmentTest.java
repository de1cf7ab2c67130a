/*
 * Logs in as the first seed user, opens the feed under MainActivity's rb_main_order tab and checks
 * one card: seller name, subtitle, goods name, price and earnings. It then checks that a fresh
 * layout pass of the picture grid does not notify its adapter again. Tapping a picture opens the
 * viewer at 2/3, the goods row opens goods 101, and one-click share stops at the no-WeChat toast.
 */
package com.quarerio.www.ui.ui.found;

import android.database.DataSetObserver;
import android.widget.GridView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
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
public class MGMFirstFragmentTest {

    @Test
    public void feedShowsSharesOpensImagesAndGoods() {
        Phone.logIn("seed-token-1", 4);
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("rb_main_order");
        String card = phone.show();
        assertTrue(card, card.contains("[tv_name] 仓鼠掌柜"));
        assertTrue(card, card.contains("[tv_sub_title] 孩子天天要的奶酪棒"));
        assertTrue(card, card.contains("[tv_goods_name] 儿童奶酪棒"));
        assertTrue(card, card.contains("[tv_price] ￥49.90"));
        // 部落首领按 15% 返利：49.90 × 0.15
        assertTrue(card, card.contains("[tv_make_money] 预估赚7.48元"));

        // once its images are in, a new layout pass of the picture grid does not redraw it again
        int[] redrawn = {0};
        GridView grid = phone.top().findViewById(R.id.gv_img);
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        grid.requestLayout();
        phone.waitSeconds(1);
        assertEquals(0, redrawn[0]);

        // The tap on iv_pic uses index 2; the viewer must then show position 2/3.
        phone.tap("iv_pic", 2);
        assertEquals(ImagePagerActivity.class, phone.top().getClass());
        assertTrue(phone.show().contains("2/3"));
        phone.back();

        phone.tap("rl_goods_info");
        assertEquals(ActivityGoodsDetails.class, phone.top().getClass());
        // The goods id travels in the intent extras as an int.
        assertEquals(101, phone.top().getIntent().getExtras().getInt("goodsId"));
        phone.back();

        // 分享要微信：这里没有安装，到提示为止
        phone.tap("一键分享");
        phone.tap("微信好友");
        assertTrue(phone.show().contains("(toast) 您未安装微信，无法分享"));
    }
}
