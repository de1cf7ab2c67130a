/*
 * Tests the goods list screen's sorting, paging and search box against the test backend. Each test
 * launches the screen through a Phone with a search keyword, reads titles from every row by
 * binding them, and counts backend requests to tell whether a page was asked for. Page size and
 * the backend's drop list are static and shared, so they are reset after every test.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.quarerio.www.R;
import com.quarerio.www.backend.Backend;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.constants.Const;
import com.quarerio.www.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * BackendRunner supplies the backend whose request counts and drop list the tests use.
 */
@RunWith(BackendRunner.class)
public class GoodsListActivityTest {
    private final Phone phone = new Phone();
    private final Backend backend = BackendRunner.backend();
    /**
     * The screen the last search opened; goods and arrow read from it.
     */
    private Activity list;

    /**
     * Every test runs logged out.
     */
    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    /**
     * Const.PAGESIZE is static and is changed by tests, so it is put back to 10, and drop is
     * emptied so later tests are not affected.
     */
    @After
    public void pageSizeAndBackend() {
        Const.PAGESIZE = 10;
        backend.drop.clear();
    }

    private void search(String keyWord) {
        // The screen receives the keyword and a from extra as a caller in the app would send them.
        list = phone.launch(GoodsListActivity.class, new Intent().putExtra("keyWord", keyWord).putExtra("from", "搜索"));
    }

    private List<String> goods() {
        // Reads every row, including those off screen.
        return Phone.rows((RecyclerView) list.findViewById(R.id.recyclerView), R.id.tv_title);
    }

    private int arrow() {
        // The resource id of the drawable on the price arrow, which shows the current price sort.
        return shadowOf(((ImageView) list.findViewById(R.id.iv_price)).getDrawable()).getCreatedFromResId();
    }

    /** Goods of a keyword sorted by sales, new, price up and down, and back to the default. */
    @Test
    public void sortsAKeywordsGoods() {
        search("奶");
        assertEquals(Arrays.asList("儿童奶酪棒", "希腊酸奶", "冻干酸奶块", "夏威夷果", "澳洲婴儿奶粉", "新西兰羊奶粉"), goods());
        // Tapping a sort reloads the list in that order.
        phone.tap("销量");
        assertEquals(Arrays.asList("希腊酸奶", "澳洲婴儿奶粉", "儿童奶酪棒", "冻干酸奶块", "新西兰羊奶粉", "夏威夷果"), goods());
        phone.tap("新品");
        assertEquals(Arrays.asList("新西兰羊奶粉", "夏威夷果", "冻干酸奶块", "希腊酸奶", "儿童奶酪棒", "澳洲婴儿奶粉"), goods());
        phone.tap("价格");
        assertEquals(Arrays.asList("冻干酸奶块", "希腊酸奶", "夏威夷果", "儿童奶酪棒", "澳洲婴儿奶粉", "新西兰羊奶粉"), goods());
        assertEquals(R.mipmap.price_up, arrow());
        // A second tap on price flips it from ascending to descending and changes the arrow to
        // match.
        phone.tap("价格");
        assertEquals(Arrays.asList("新西兰羊奶粉", "澳洲婴儿奶粉", "儿童奶酪棒", "夏威夷果", "希腊酸奶", "冻干酸奶块"), goods());
        assertEquals(R.mipmap.price_down, arrow());
        phone.tap("综合");
        assertEquals("儿童奶酪棒", goods().get(0));
        assertEquals(R.mipmap.price_all, arrow());
        // After the default sort, price starts ascending again.
        phone.tap("价格");
        assertEquals("冻干酸奶块", goods().get(0));
    }

    /** A short page ends load more; a new sort starts at page 1; an empty search box keeps the keyword; no goods shows the empty state. */
    @Test
    public void pagingAndTheSearchBox() {
        // With 6 matching goods and pages of 4, the second page holds just 2.
        Const.PAGESIZE = 4;
        search("奶");
        int hits = backend.hits("mdc/goods/goodsFilter");
        phone.swipeToLoad("mdc/goods/goodsFilter");
        assertEquals(6, goods().size());
        // The short second page ends load more: these two swipes make no further requests, so the
        // count stays at one more than after the search.
        phone.swipe("up", "refreshLayout");
        phone.swipe("up", "refreshLayout");
        assertEquals(hits + 1, backend.hits("mdc/goods/goodsFilter"));
        phone.tap("销量");
        // A new sort starts again at page 1, showing 4 rows.
        assertEquals(Arrays.asList("希腊酸奶", "澳洲婴儿奶粉", "儿童奶酪棒", "冻干酸奶块"), goods());

        EditText input = list.findViewById(R.id.et_input);
        phone.type("et_input", "酪");
        phone.tap("iv_clear");
        assertEquals(View.GONE, list.findViewById(R.id.iv_clear).getVisibility());
        // The search action is sent straight to the field, bypassing Phone's settle.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.swipeToLoad("mdc/goods/goodsFilter");
        assertEquals(hits + 3, backend.hits("mdc/goods/goodsFilter"));
        // Rows 5 and 6 are those of the sales order, so the search with a cleared box kept both
        // the keyword and the sort.
        assertEquals(Arrays.asList("新西兰羊奶粉", "夏威夷果"), goods().subList(4, 6));
        phone.type("et_input", "火星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // onEditorAction does not settle, so the reply has to be let in here.
        phone.settle();
        assertEquals(0, goods().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data).getVisibility());
    }

    /** A load-more that fails is asked for again by the next one; a reply after the screen is gone is let go. */
    @Test
    public void aFailedPageAndALateReply() throws InterruptedException {
        Const.PAGESIZE = 4;
        search("奶");
        // While the path is in drop, load-more requests for it fail.
        backend.drop.add("mdc/goods/goodsFilter");
        phone.swipeToLoad("mdc/goods/goodsFilter");
        backend.drop.clear();
        // The failed page adds no rows.
        assertEquals(4, goods().size());
        phone.swipeToLoad("mdc/goods/goodsFilter");
        // The next load asks for page 2 again: these are the last two in the default order.
        assertEquals(Arrays.asList("澳洲婴儿奶粉", "新西兰羊奶粉"), goods().subList(4, 6));

        // Installed before the second screen, so any error from its late reply is caught here.
        List<Throwable> crashes = Phone.crashes();
        // Built directly with Robolectric, so the Phone's stack and navigation take no part.
        ActivityController<GoodsListActivity> screen = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("keyWord", "奶")).setup();
        // Real time for the first load's reply to arrive, then idle runs the callbacks it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Switches the sort to start a request, then destroys the screen before its reply arrives.
        screen.get().findViewById(R.id.rb2).performClick();
        screen.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The late reply must reach RxJava's error handler with nothing.
        assertEquals(Collections.emptyList(), crashes);
    }
}
