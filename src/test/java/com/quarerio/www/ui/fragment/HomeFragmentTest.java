/*
 * Checks the home shell on MainActivity: category tabs and title-bar colour from the index, the
 * category pop-up, search into the goods list, and the title colour following the banner page only
 * on the first tab. The last test makes sure that tearing the screen down while a post-login index
 * reload is pending records no crash. colour() reads the ll_title_bg background as a
 * ColorDrawable, so it needs a plain colour background there.
 */
package com.quarerio.www.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.GoodsListActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.versionUpdate.RxBus;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class HomeFragmentTest {
    private final Phone phone = new Phone();

    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    static int colour(Activity a) {
        return ((ColorDrawable) a.findViewById(R.id.ll_title_bg).getBackground()).getColor();
    }

    /** Category tabs and title colour from the index, the category pop-up, search to the goods list. */
    @Test
    public void tabsPopupAndSearch() {
        Activity main = phone.launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tl_tabLayout);
        // Tab titles are read from the TabLayout in order and compared as one list.
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        assertEquals(Arrays.asList("精选", "乳品", "零食", "进口"), Arrays.asList(titles));
        assertEquals(Color.parseColor("#F5A623"), colour(main));

        phone.tap("iv_more");
        // phone.show() gives a text dump of the screen; cutting from the last "-- window" marker
        // leaves only the pop-up, which lists the other categories but not 精选.
        String popup = phone.show();
        popup = popup.substring(popup.lastIndexOf("-- window"));
        assertTrue(popup.contains("零食") && popup.contains("进口"));
        assertFalse(popup.contains("精选"));
        // Picking a category in the pop-up selects the matching tab and pager page, both at index
        // 2.
        phone.tap("零食");
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_viewPager)).getCurrentItem());
        // The pop-up is closed and the chosen tab's goods are on screen.
        String shown = phone.show();
        assertFalse(shown.contains("-- window"));
        assertTrue(shown.contains("每日坚果"));

        // The first tap opens the search screen; the second tap, on that screen's own tv_search,
        // submits the typed word.
        phone.tap("tv_search");
        phone.type("et_search", "酸奶");
        phone.tap("tv_search");
        Activity list = phone.top();
        assertEquals(GoodsListActivity.class, list.getClass());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_search_title).getVisibility());
        assertEquals(Arrays.asList("希腊酸奶", "冻干酸奶块"), Phone.rows((RecyclerView) list.findViewById(R.id.recyclerView), R.id.tv_title));
    }

    /** The title follows the banner only while the first tab is selected; coming back takes the banner shown. */
    @Test
    public void titleColourFollowsTheBannerOnTheFirstTab() {
        Activity main = phone.launch(MainActivity.class);
        MZBannerView banner = main.findViewById(R.id.banner_normal);
        // Auto-turn is paused so that only the setCurrentItem calls below move the banner.
        banner.pause();
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(2);
        phone.settle();
        assertEquals(Color.parseColor("#D0021B"), colour(main));
        TabLayout tabs = main.findViewById(R.id.tl_tabLayout);
        // On tab 1, moving the banner to page 1 leaves the title colour at page 2's colour.
        tabs.getTabAt(1).select();
        pages.setCurrentItem(1);
        phone.settle();
        assertEquals(Color.parseColor("#D0021B"), colour(main));
        // Going back to tab 0 takes the colour of the banner page now shown, which is page 1.
        tabs.getTabAt(0).select();
        phone.settle();
        assertEquals(Color.parseColor("#4A90E2"), colour(main));
    }

    /** Leaving while the index reloads (after a login): its reply is let go with the screen. */
    @Test
    public void leavingWhileTheIndexReloads() throws InterruptedException {
        // The list is taken before setup, so errors from any later step would show up in it.
        List<Throwable> crashes = Phone.crashes();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The real sleep lets background replies arrive; idling the main looper then runs their
        // callbacks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // login_success starts an index reload, and the screen is torn down before that reply is
        // handled.
        RxBus.getDefault().post("login_success");
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        // Waiting again lets the late reply land after destroy; the crash list must stay empty.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), crashes);
    }
}
