/*
 * Exercises the first home tab, GoodsHomeFragment, against the seeded backend: the index grid and
 * goods, load-more after a dropped reply, reload on login_success, links from the banner and
 * images, routing by jump type, and an index stripped of banners. started() pops the next
 * requested screen off the Robolectric shadow's queue and checks its class, so each assertion sees
 * only what the previous action asked for. The @After clears backend.drop and backend.edit, the
 * two ways these tests change replies, and the @Before logs the phone in with an empty token
 * before each test.
 */
package com.quarerio.www.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.Backend;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.constants.Global;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.GoodsListActivity;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginInviteCodeActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.WebViewActivity;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.quarerio.www.versionUpdate.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class GoodsHomeFragmentTest {
    private final Phone phone = new Phone();
    private final Backend backend = BackendRunner.backend();
    private Activity main;

    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    @After
    public void backendAsSeeded() {
        backend.drop.clear();
        backend.edit.clear();
    }

    /**
     * Starts MainActivity and keeps it in main, which started() relies on. Returns the first
     * GoodsHomeFragment among the home fragment's children, and fails the test if there is none.
     */
    private GoodsHomeFragment launch() {
        main = phone.launch(MainActivity.class);
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsHomeFragment) {
                return (GoodsHomeFragment) f;
            }
        }
        throw new AssertionError("no first tab");
    }

    /** The screen asked for last, taken off the queue so the phone does not open it. */
    private Intent started(Class<?> cls) {
        shadowOf(main).getNextStartedActivityForResult();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The index's activity grid and goods, load more to the last page, reload on login, links followed. */
    @Test
    public void firstTabLoadsMoreReloadsAndFollowsLinks() {
        GoodsHomeFragment home = launch();
        RecyclerView goods = home.getView().findViewById(R.id.recyclerView);
        RecyclerView grid = home.getView().findViewById(R.id.headRecyclerView);
        // Only the first four grid cells are compared, so extra cells do not break the check.
        assertEquals(Arrays.asList("奶酪", "酸奶", "拼团", "会员"), Phone.rows(grid, R.id.tv_text).subList(0, 4));
        List<String> names = Phone.rows(goods, R.id.tv_goods_name);
        assertEquals(10, names.size());
        assertEquals("儿童奶酪棒", names.get(0));
        // The earnings line starts with 预估赚 here; after the login below it must start with 升级赚.
        assertTrue(Phone.rows(goods, R.id.tv_next_money).get(0).startsWith("预估赚"));
        // the banner turns first after 3 s: page 0 is shown
        main.findViewById(R.id.banner_image).performClick();
        // -1 is the default, so a missing goodsId fails instead of passing as some other number.
        assertEquals(101, started(ActivityGoodsDetails.class).getIntExtra("goodsId", -1));
        home.getView().findViewById(R.id.iv_new_people).performClick();
        assertEquals("坚果", started(GoodsListActivity.class).getStringExtra("keyWord"));
        home.getView().findViewById(R.id.iv_right2).performClick();
        assertEquals(109, started(ActivityGoodsDetails.class).getIntExtra("goodsId", -1));

        // a page that does not come is asked for again
        backend.drop.add("mdc/index/index");
        // With the index reply dropped, the list keeps its ten goods.
        phone.swipeToLoad("mdc/index/index");
        backend.drop.clear();
        assertEquals(10, Phone.rows(goods, R.id.tv_goods_name).size());
        int hits = backend.hits("mdc/index/index");
        // The retry brings the last page: two more goods, twelve in all.
        phone.swipeToLoad("mdc/index/index");
        names = Phone.rows(goods, R.id.tv_goods_name);
        assertEquals(12, names.size());
        assertEquals("韩国补水面膜", names.get(11));
        // Only the retry is counted, because once the last page is in, further swipes up make no
        // index request.
        phone.swipe("up", "refreshLayout");
        phone.swipe("up", "refreshLayout");
        assertEquals(hits + 1, backend.hits("mdc/index/index"));

        // Logging in and posting login_success on RxBus makes the tab reload the index from the
        // first page; settle lets that reload finish.
        Phone.logIn("seed-token-1", 4);
        RxBus.getDefault().post("login_success");
        phone.settle();
        goods = home.getView().findViewById(R.id.recyclerView);
        // The list is back to one page of ten, now with the logged-in earnings prefix.
        assertEquals(10, Phone.rows(goods, R.id.tv_goods_name).size());
        assertTrue(Phone.rows(goods, R.id.tv_next_money).get(0).startsWith("升级赚"));

        // The list is scrolled first so that a view holder exists at position 2;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        goods.scrollToPosition(2);
        phone.settle();
        goods.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(102, started(ActivityGoodsDetails.class).getIntExtra("goodsId", -1));
    }

    /** Each jump type goes where GoodsHomeFragment.jump sends it; the H5 types need the full state. */
    @Test
    public void jumpTypes() {
        // The login happens before launch so that userInfo is loaded; the H5 links below take its
        // code and the token from it.
        Phone.logIn("seed-token-1", 4);
        GoodsHomeFragment home = launch();
        assertNotNull(MyApplicationLike.userInfo);
        // t is the token query that the link-building jump types append to a link with no query.
        String t = "?token=seed-token-1";
        home.jump(1, "奶酪");
        assertEquals("奶酪", started(GoodsListActivity.class).getStringExtra("keyWord"));
        // Type 2 ignores its argument and builds the invitation page on Global.mH5SUrl from the
        // user's code and token.
        home.jump(2, "");
        assertEquals(Global.mH5SUrl + "pagesA/invitation/invitation?code=QR0001&token=seed-token-1", started(WebViewActivity.class).getStringExtra("url"));
        // Type 3 with a non-numeric id still starts the goods screen, with goodsId 0.
        home.jump(3, "x1");
        assertEquals(0, started(ActivityGoodsDetails.class).getIntExtra("goodsId", -1));
        // Type 6 passes the link through unchanged, type 9 appends ?token=, and type 10 adds
        // &state=1 after the token.
        home.jump(6, "http://h/a");
        assertEquals("http://h/a", started(WebViewActivity.class).getStringExtra("adLink"));
        home.jump(9, "http://h/a");
        assertEquals("http://h/a" + t, started(WebViewActivity.class).getStringExtra("adLink"));
        home.jump(10, "http://h/a");
        assertEquals("http://h/a" + t + "&state=1", started(WebViewActivity.class).getStringExtra("adLink"));
        // Type 14, given a link that already has a query, joins with & and adds the token, the
        // code and type=2.
        home.jump(14, "http://h/a?x=1");
        assertEquals("http://h/a?x=1&token=seed-token-1&code=QR0001&type=2", started(WebViewActivity.class).getStringExtra("adLink"));
        // An unlisted type such as 99 falls through to token plus code.
        home.jump(99, "http://h/a");
        assertEquals("http://h/a" + t + "&code=QR0001", started(WebViewActivity.class).getStringExtra("adLink"));

        // BannerViewHolder is an inner class, so it is built from the fragment instance. Its
        // createView and onBind are called by hand to feed it banners that the index lacks.
        GoodsHomeFragment.BannerViewHolder holder = home.new BannerViewHolder();
        View banner = holder.createView(main);
        // For jump type 4 the banner treats adLink as a page name and builds a full page URL from
        // it, ending in ?type=mobile.
        holder.onBind(main, 0, new Gson().fromJson("{\"adCode\":\"x\",\"adLink\":\"spring\",\"jumpType\":4}", HomeBean.ResultBean.BannerListBean.class));
        banner.findViewById(R.id.banner_image).performClick();
        assertEquals("https://files.app.example/wx_xcx/area/spring.html?type=mobile", started(WebViewActivity.class).getStringExtra("adLink"));
        // For type 9 the banner first adds ?type=mobile, so the token follows with & instead of ?.
        holder.onBind(main, 0, new Gson().fromJson("{\"adCode\":\"x\",\"adLink\":\"http://h/b\",\"jumpType\":9}", HomeBean.ResultBean.BannerListBean.class));
        banner.findViewById(R.id.banner_image).performClick();
        assertEquals("http://h/b?type=mobile&token=seed-token-1", started(WebViewActivity.class).getStringExtra("adLink"));

        // Type 8 switches MainActivity to the rb_main_safe tab instead of starting a screen.
        home.jump(8, "");
        phone.settle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_safe)).isChecked());
        // With MyApplicationLike.state set to 3, the invitation jump goes to
        // LoginInviteCodeActivity instead.
        MyApplicationLike.state = 3;
        home.jump(2, "");
        started(LoginInviteCodeActivity.class);
        // Once isLogin is false, an H5 jump goes to LoginBeforeActivity, and no other start is
        // left queued.
        MyApplicationLike.isLogin = false;
        home.jump(9, "http://h/a");
        started(LoginBeforeActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** An index with no banners still shows the first tab, also after a pause and resume. */
    @Test
    public void noBanners() {
        // The edit hook rewrites the raw index JSON before it is served: the regex matches from
        // "bannerList":[ up to the first ] and swaps that span for an empty array.
        backend.edit.put("mdc/index/index", json -> json.replaceFirst("\"bannerList\":\\[[^]]*]", "\"bannerList\":[]"));
        GoodsHomeFragment home = launch();
        // to the search screen and back: the tab pauses and resumes
        phone.tap("tv_search");
        phone.back();
        assertEquals(MainActivity.class, phone.top().getClass());
        // The goods list is still filled after the pause and resume.
        assertEquals("儿童奶酪棒", Phone.rows((RecyclerView) home.getView().findViewById(R.id.recyclerView), R.id.tv_goods_name).get(0));
    }
}
