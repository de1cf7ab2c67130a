/*
 * Checks the member gate isLoginAndFullState against each login flag and account state. A plain
 * Activity serves as the context, and its Robolectric shadow records which screen the gate starts.
 * gate() sets the global flags, requires a refusal, compares the toast and returns the started
 * intent. Logged out goes to login, states 3, 2 and 1 each open their own missing step, and state
 * 0 is refused without a screen or toast.
 */
package com.quarerio.www.utils;

import android.app.Activity;
import android.content.Intent;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginInviteCodeActivity;
import com.quarerio.www.ui.activity.LoginPhoneActivity;
import com.quarerio.www.ui.activity.LoginWxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class CangShuMemberUtilsTest {
    /**
     * A set-up empty Activity, so started intents can be read from its shadow.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** The gate at this login and state: the screen it opens (null if none) and its toast. */
    private Intent gate(boolean login, int state, String toast) {
        MyApplicationLike.isLogin = login;
        MyApplicationLike.state = state;
        // A toast counts as this call's only if the count changed; otherwise the expected toast is
        // null.
        int toasts = ShadowToast.shownToastCount();
        assertFalse(CangShuMemberUtils.isLoginAndFullState(screen));
        assertEquals(toast, toasts == ShadowToast.shownToastCount() ? null : ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so each gate call sees only its
        // own start, or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void fullStatePassesOtherwiseTheMissingStepOpens() {
        MyApplicationLike.isLogin = true;
        MyApplicationLike.state = 4;
        assertTrue(CangShuMemberUtils.isLoginAndFullState(screen));
        // A passing gate starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // logged out: login first, whatever the state
        assertEquals(LoginBeforeActivity.class.getName(), gate(false, 4, "请先登录").getComponent().getClassName());
        assertEquals(LoginInviteCodeActivity.class.getName(), gate(true, 3, "请填写验证码！").getComponent().getClassName());
        Intent phone = gate(true, 2, "请绑定手机，并填写验证码！");
        assertEquals(LoginPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // Phone binding is told it was opened for binding, not for login.
        assertEquals("bindMobile", phone.getStringExtra("from"));
        assertEquals(LoginWxActivity.class.getName(), gate(true, 1, "请绑定微信，并填写验证码！").getComponent().getClassName());
        // state 0 (not yet loaded): refused with no screen and no word
        assertNull(gate(true, 0, null));
    }
}
