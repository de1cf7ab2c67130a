package com.quarerio.www.ui.ui.found;

import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class ActivityArticleInfoTest {

    private static int count(Phone phone, int id) {
        return Integer.parseInt(((TextView) phone.top().findViewById(id)).getText().toString());
    }

    @Test
    public void articleListDetailLikeAndShare() {
        Phone.logIn("seed-token-2", 4);
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("rb_main_order");
        phone.tap("奶酪学堂");
        phone.tap("给宝宝选奶粉的三个要点");
        assertEquals(ActivityArticleInfo.class, phone.top().getClass());
        assertTrue(phone.show().contains("[tv_content] 段位、配方、奶源，一个都不能少。"));
        int likes = count(phone, R.id.tv_article_number), shares = count(phone, R.id.tv_share_number);

        phone.tap("ll_approval");
        assertEquals(likes + 1, count(phone, R.id.tv_article_number));
        // 服务端记下了这次点赞：再点被拒，数不变
        phone.tap("ll_approval");
        assertTrue(phone.show().contains("(toast) 你已经点过赞了"));
        assertEquals(likes + 1, count(phone, R.id.tv_article_number));

        // 分享要微信：这里没有安装，到提示为止，转发数不变
        phone.tap("ll_share");
        phone.tap("微信好友");
        assertTrue(phone.show().contains("(toast) 您未安装微信，无法分享"));
        assertEquals(shares, count(phone, R.id.tv_share_number));
    }
}
