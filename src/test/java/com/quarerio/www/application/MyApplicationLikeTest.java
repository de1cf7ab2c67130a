package com.quarerio.www.application;

import com.allen.library.RxHttpUtils;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.host.Phone;
import com.quarerio.www.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(BackendRunner.class)
public class MyApplicationLikeTest {
    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    private static UserInfoBean userIndex() {
        return RxHttpUtils.createApi(ApiService.class).userIndex().blockingFirst();
    }

    @Test
    public void startRestoresTheStoredLoginAndSendsItsTokenWithEveryRequest() {
        // Robolectric started the app with nothing stored: logged out, the backend refuses userIndex
        assertFalse(MyApplicationLike.isLogin);
        assertNotNull(MyApplicationLike.iwxapi);
        assertNotEquals(200, userIndex().getCode());

        // the next process start finds a stored login
        Util.saveSharedPreferences(RuntimeEnvironment.getApplication(), "ly_token", "seed-token-1");
        Util.saveSharedPreferences(RuntimeEnvironment.getApplication(), "ly_state_int", 4);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(MyApplicationLike.isLogin);
        assertEquals("seed-token-1", MyApplicationLike.token);
        assertEquals(4, MyApplicationLike.state);
        UserInfoBean user = userIndex();
        assertEquals(200, user.getCode());
        assertEquals("13800000001", user.getData().getUser().getMobile());
    }

    /** A reply cut off mid-body reaches the caller as the read error. */
    @Test
    public void aReplyCutOffIsReportedAsTheReadError() {
        BackendRunner.backend().drop.add("api/userIndex");
        try {
            userIndex();
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        } finally {
            BackendRunner.backend().drop.clear();
        }
    }
}
