/*
 * Checks what the profile screen shows for a complete account, how a state-3 account binds WeChat,
 * and that logging out from the profile returns to the 我的 tab with the login cleared in memory and
 * in shared preferences. Accounts come from a seeded token or from Shopper.smsLogin. The WeChat
 * bind runs without a WeChat app: a WXLoginBean is posted on RxBus, and WXEntryActivityTest.answer
 * hands over the user info JSON. settle is called between steps so posted work runs.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.backend.Shopper;
import com.quarerio.www.bean.WXLoginBean;
import com.quarerio.www.host.Phone;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.RxBus;
import com.quarerio.www.wxapi.WXEntryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class UserInfoActivityTest {
    private final Phone phone = new Phone();

    /**
     * Returns the TextView's current text as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileShowsTheAccountAndCopiesItsInviteCode() {
        Phone.logIn("seed-token-2", 4);
        Activity profile = phone.launch(UserInfoActivity.class);
        assertEquals("13800000002", text(profile, R.id.tv_mobile));
        assertEquals("芝士队长", text(profile, R.id.tv_nickname));
        assertEquals("仓鼠队长", text(profile, R.id.tv_vip));
        assertEquals("QR0002", text(profile, R.id.tv_invite));
        // A state-4 account with phone, WeChat and invitation done shows none of the three bind
        // prompts.
        assertFalse(shown(profile, R.id.tv_bind_mobile) || shown(profile, R.id.tv_bind_wx) || shown(profile, R.id.tv_bind_invite));
        phone.tap("tv_copy");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the invite code itself, not the toast text.
        assertEquals("QR0002", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bindWeChatPromptBindsTheWeChatAccount() {
        // A fresh SMS login at state 3 has a phone but no WeChat or invitation yet, so both
        // prompts show.
        Phone.logIn(Shopper.smsLogin("13977702501"), 3);
        Activity profile = phone.launch(UserInfoActivity.class);
        assertEquals("13977702501", text(profile, R.id.tv_mobile));
        assertTrue(shown(profile, R.id.tv_bind_wx) && shown(profile, R.id.tv_bind_invite));

        phone.tap("tv_bind_wx");
        phone.tap("btn_get_code");
        // no WeChat to open; its reply and its server's user info are given here
        Activity bind = phone.top();
        assertEquals(LoginWxActivity.class, bind.getClass());
        WXLoginBean reply = new WXLoginBean();
        reply.setCode("wx-code-25");
        // The code reaches the bind screen through RxBus, the way a WeChat reply would.
        RxBus.getDefault().post(reply);
        phone.settle();
        WXEntryActivityTest.answer(bind, "{\"openid\":\"o25\",\"nickname\":\"微信二五\",\"headimgurl\":\"img/wx25.png\",\"unionid\":\"union-25\"}");
        phone.settle();
        // After binding, the user goes on to the invitation step; backing out of it returns to the
        // same profile instance, now showing the WeChat nickname.
        assertEquals(LoginInviteCodeActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(profile, phone.top());
        assertEquals("微信二五", text(profile, R.id.tv_nickname));
        assertFalse(shown(profile, R.id.tv_bind_wx));
    }

    @Test
    public void logOutFromProfileIsBackOnMyTabLoggedOut() {
        Phone.logIn("seed-token-2", 4);
        // The token is also stored in shared preferences, so logout has a saved value to clear.
        Util.saveSharedPreferences(RuntimeEnvironment.getApplication(), "ly_token", "seed-token-2");
        Activity main = phone.launch(MainActivity.class);
        phone.tap("rb_main_uererinfo");
        phone.tap("iv_img");
        assertEquals(UserInfoActivity.class, phone.top().getClass());
        phone.tap("btn_logout");
        // Logout takes effect only once the dialog is confirmed.
        phone.tap("btn_confirm");

        assertEquals(main, phone.top());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_uererinfo)).isChecked());
        assertTrue(shown(main, R.id.tv_login));
        assertFalse(MyApplicationLike.isLogin);
        assertEquals("", MyApplicationLike.token);
        assertEquals("", Util.getSharedPreferences(main, "ly_token", ""));
        // The default -1 coming back means the state key was removed, not set to another value.
        assertEquals(-1, Util.getSharedPreferences(main, "ly_state_int", -1));
    }
}
