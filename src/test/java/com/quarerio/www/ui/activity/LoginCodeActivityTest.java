/*
 * Drives the phone-number login flow end to end through Phone, against the backend that
 * BackendRunner provides. The flow covers the agreement link, the phone entry screen, the SMS code
 * screen and the invitation-code screen that a new number lands on. Each test starts from the
 * login state set in loggedOut. The expected SMS code is read from the backend by phone number, so
 * that read has to come after the get-code tap that asks for it.
 */
package com.quarerio.www.ui.activity;

import android.widget.Button;

import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class LoginCodeActivityTest {
    private final Phone phone = new Phone();

    /**
     * Runs before each test, so a login left by an earlier test does not carry over in
     * MyApplicationLike.
     */
    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        phone.launch(LoginBeforeActivity.class);
        phone.tap("tv_agree");
        assertEquals(WebViewActivity.class, phone.top().getClass());
        // The agreement opens as a WebViewActivity, and the page it loads comes from its "url"
        // extra.
        assertEquals("http://file.agreement-host.example/wx_xcx/Agreement.html", phone.top().getIntent().getStringExtra("url"));
        phone.back();
        phone.tap("tv_phone_login");
        phone.type("et_phone", "13977700601");
        phone.tap("btn_get_code");
        assertEquals(LoginCodeActivity.class, phone.top().getClass());
        // The backend is asked for the code it issued to this number, which is the value a real
        // user would receive by SMS.
        String code = BackendRunner.backend().smsCode("13977700601");

        // The wrong code is whichever of the two six-digit strings differs from the real one, so
        // this step can never type the correct code by chance.
        phone.type("et_code", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplicationLike.isLogin);

        phone.type("et_code", code);
        // a new number logs in at state 3 and is sent on to the invitation code
        assertEquals(LoginInviteCodeActivity.class, phone.top().getClass());
        assertTrue(MyApplicationLike.isLogin);
        assertEquals(3, MyApplicationLike.state);
        // kept for the next start of the process
        assertEquals(3, Util.getSharedPreferences(RuntimeEnvironment.getApplication(), "ly_state_int", 0));
        assertFalse(MyApplicationLike.token.isEmpty());
        assertEquals(MyApplicationLike.token, Util.getSharedPreferences(RuntimeEnvironment.getApplication(), "ly_token", ""));
    }

    @Test
    public void phoneAndCodeInputsAreCheckedBeforeLogIn() {
        phone.launch(LoginPhoneActivity.class);
        Button getCode = phone.top().findViewById(R.id.btn_get_code);
        assertFalse(getCode.isEnabled());
        // Ten digits leave the button disabled; only the eleventh character enables it.
        phone.type("et_phone", "1397770060");
        assertFalse(getCode.isEnabled());
        // eleven characters enable the button; the server refuses what is not a phone number
        phone.type("et_phone", "23977700602");
        assertTrue(getCode.isEnabled());
        phone.tap("btn_get_code");
        // The refusal shows as a toast, and the user stays on the phone screen instead of moving
        // to the code screen.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginPhoneActivity.class, phone.top().getClass());

        phone.type("et_phone", "13977700602");
        phone.tap("btn_get_code");
        String code = BackendRunner.backend().smsCode("13977700602");
        // The toast count is taken before the short input, so the next assertion can prove that no
        // new toast appeared.
        int toasts = ShadowToast.shownToastCount();
        // five digits send nothing: the code is still unused and the screen stays
        phone.type("et_code", code.substring(0, 5));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(LoginCodeActivity.class, phone.top().getClass());
        // Reading the code again gives the same value, so the backend has not consumed or replaced
        // it.
        assertEquals(code, BackendRunner.backend().smsCode("13977700602"));
        assertFalse(MyApplicationLike.isLogin);
    }
}
