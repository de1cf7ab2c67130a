package com.quarerio.www.constants;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.bean.BaseBean;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class ConstTest {
    private final LoginBeforeActivity screen = Robolectric.buildActivity(LoginBeforeActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(screen);

    private static BaseBean.StatusInfoBean status(String code, String message) {
        return new Gson().fromJson("{\"code\":" + new Gson().toJson(code) + ",\"message\":" + new Gson().toJson(message) + "}",
                BaseBean.StatusInfoBean.class);
    }

    @Test
    public void notLoggedInOrBadKeyCodesLogOutAndOpenLogin() {
        for (String code : new String[]{"APPSTES400", "APPSTES401", "APPSTES402"}) {
            MyApplicationLike.isLogin = true;
            Const.showStatusInfo(status(code, "登录已失效"), screen);
            assertFalse(code, MyApplicationLike.isLogin);
            // the latest started first: login above the home tab
            assertEquals(LoginBeforeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            Intent main = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("1", main.getStringExtra("jumpToTab"));
            assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void otherRepliesOnlyTell() {
        MyApplicationLike.isLogin = true;
        Const.showStatusInfo(status("COMCC00000", "成功"), screen);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // a code without a message is taken for a network failure
        Const.showStatusInfo(status("APPSTES400", null), screen);
        assertEquals("亲，网络不给力,请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplicationLike.isLogin);
        assertNull(shadow.getNextStartedActivity());

        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Const.showStatusInfo(null, screen);
        assertEquals("亲，可能没有连接网络\n请确认连接网络再重试", ShadowToast.getTextOfLatestToast());
    }
}
