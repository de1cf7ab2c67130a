/*
 * Drives the second tab of the home screen's view pager through Robolectric. It reads goods titles
 * off the tab's recycler view with Phone.rows and counts requests per path with backend.hits.
 * Setup lowers the static Const.PAGESIZE to 2, so each goodsList page holds two goods and
 * load-more reaches an empty page after four. Teardown sets it back to 10 and clears backend.drop,
 * so later tests start from those values. The single test covers a retried load-more, the end of
 * the list, the price sort arrow cycle and opening a sub-category.
 */
package com.quarerio.www.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.quarerio.www.R;
import com.quarerio.www.backend.Backend;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.constants.Const;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class GoodsHomeFragment1Test {
    private final Phone phone = new Phone();
    private final Backend backend = BackendRunner.backend();
    private GoodsHomeFragment1 tab;

    @Before
    public void loggedOutWithSmallPages() {
        Phone.logIn("", 0);
        Const.PAGESIZE = 2;
    }

    @After
    public void pageSizeAndBackend() {
        Const.PAGESIZE = 10;
        backend.drop.clear();
    }

    private List<String> goods() {
        return Phone.rows((RecyclerView) tab.getView().findViewById(R.id.recyclerView), R.id.tv_title);
    }

    /**
     * Resource id that the price sort icon's drawable was created from, read through its
     * Robolectric shadow; it tells price_up, price_down and price_all apart.
     */
    private int arrow() {
        return shadowOf(tab.iv_price.getDrawable()).getCreatedFromResId();
    }

    /** A category tab's sub-categories and goods, load more to an empty page, sorts, a sub-category's list. */
    @Test
    public void categoryTabLoadsMoreAndSorts() {
        FragmentActivity main = (FragmentActivity) phone.launch(MainActivity.class);
        phone.tap("乳品");
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming,
        // so position 1 is the tab just tapped.
        tab = (GoodsHomeFragment1) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_viewPager + ":1");
        // The first row of the goods list is a header with its own headRecyclerView of
        // sub-categories, read by tv_text.
        assertEquals(Arrays.asList("奶酪", "酸奶"), Phone.rows((RecyclerView) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.headRecyclerView), R.id.tv_text));
        assertEquals(Arrays.asList("儿童奶酪棒", "马苏里拉芝士碎"), goods());

        // a page that does not come is asked for again
        backend.drop.add("mdc/goods/goodsList");
        // With the reply dropped the list keeps its two goods; drop is cleared before the retry so
        // the next swipe can succeed.
        phone.swipeToLoad("mdc/goods/goodsList");
        backend.drop.clear();
        assertEquals(2, goods().size());
        // Hits are read after the failed swipe, so the later count covers only the retry and what
        // follows it.
        int hits = backend.hits("mdc/goods/goodsList");
        phone.swipeToLoad("mdc/goods/goodsList");
        assertEquals(Arrays.asList("儿童奶酪棒", "马苏里拉芝士碎", "希腊酸奶", "冻干酸奶块"), goods());
        phone.swipeToLoad("mdc/goods/goodsList");
        phone.swipe("up", "refreshLayout");
        phone.swipe("up", "refreshLayout");
        // Exactly two more requests: the retry that brought page two and the one that came back
        // empty; the swipes after that ask for nothing, and the list stays at four.
        assertEquals(hits + 2, backend.hits("mdc/goods/goodsList"));
        assertEquals(4, goods().size());

        // The first click on rb4 sorts by price ascending and starts again from a two-item first
        // page, with the arrow at price_up.
        tab.rb4.performClick();
        phone.settle();
        assertEquals(Arrays.asList("冻干酸奶块", "希腊酸奶"), goods());
        assertEquals(R.mipmap.price_up, arrow());
        phone.swipeToLoad("mdc/goods/goodsList");
        // Load-more keeps the ascending order across pages.
        assertEquals(Arrays.asList("冻干酸奶块", "希腊酸奶", "马苏里拉芝士碎", "儿童奶酪棒"), goods());
        // A second click on rb4 flips to descending and starts from the first page again.
        tab.rb4.performClick();
        phone.settle();
        assertEquals(Arrays.asList("儿童奶酪棒", "马苏里拉芝士碎"), goods());
        assertEquals(R.mipmap.price_down, arrow());
        // rb2 switches to a different sort and resets the price arrow to price_all.
        tab.rb2.performClick();
        phone.settle();
        assertEquals(Arrays.asList("希腊酸奶", "儿童奶酪棒"), goods());
        assertEquals(R.mipmap.price_all, arrow());
        // Returning to rb4 after another sort starts at ascending again, not at the last price
        // direction.
        tab.rb4.performClick();
        phone.settle();
        assertEquals("冻干酸奶块", goods().get(0));

        // After a pull-down refresh, tapping a sub-category opens a screen whose intent carries
        // its id and title.
        phone.swipe("down", "refreshLayout");
        phone.tap("奶酪");
        Intent list = phone.top().getIntent();
        assertEquals("11", list.getStringExtra("categoryId"));
        assertEquals("奶酪", list.getStringExtra("title"));
    }
}
