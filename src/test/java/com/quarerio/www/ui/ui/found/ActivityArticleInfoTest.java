/*
 * Goes from MainActivity's rb_main_order tab into the article list and article screens as a seed
 * user. The first test checks that a like raises the counter once, that a repeat like is refused,
 * and that sharing stops at the no-WeChat toast. The second test drops the article detail reply
 * and checks that like and share taps neither crash nor send anything. It then long-presses an
 * inline image to open the image viewer. count() parses a counter TextView on the top screen as an
 * int.
 */
package com.quarerio.www.ui.ui.found;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.host.WeChat;
import com.quarerio.www.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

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
        // The counts are read first, so the checks are relative to whatever the seed holds.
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

    /** Details that did not load: a like or a share does not stop the screen. A long press on an image opens the viewer. */
    @Test
    public void missingDetailsAndImagesInTheText() {
        Phone.logIn("seed-token-2", 4);
        // WeChat is installed for this test so that its sent list can show that nothing went out.
        WeChat weChat = WeChat.install();
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("rb_main_order");
        phone.tap("奶酪学堂");
        List<Throwable> crashes = Phone.crashes();
        // Each tap must still find its target while the detail reply is dropped; finally clears
        // drop even when an assertion fails.
        BackendRunner.backend().drop.add("mdc/news/articleItem");
        try {
            assertTrue(phone.tap("酸奶与乳酸菌饮料的区别"));
            assertTrue(phone.tap("ll_approval"));
            assertTrue(phone.tap("ll_share"));
            assertTrue(phone.tap("微信好友"));
        } finally {
            BackendRunner.backend().drop.clear();
        }
        assertEquals(ActivityArticleInfo.class, phone.top().getClass());
        assertEquals(Collections.emptyList(), crashes);
        assertTrue(weChat.sent.isEmpty());
        phone.back();

        phone.tap("奶酪怎么吃才健康？");
        TextView content = phone.top().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Text offset where the first ImageSpan starts.
        int at = text.getSpanStart(text.getSpans(0, text.length(), ImageSpan.class)[0]);
        Layout layout = content.getLayout();
        // Screen point one pixel inside the image: left and top padding, plus the glyph's
        // horizontal offset and its line's top.
        float x = content.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 1;
        float y = content.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(at)) + 1;
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent and left pressed; the one-second wait passes the long-press
        // timeout.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        phone.waitSeconds(1);
        assertEquals(ImagePagerActivity.class, phone.top().getClass());
    }
}
