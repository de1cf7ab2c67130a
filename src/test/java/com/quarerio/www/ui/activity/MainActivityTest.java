/*
 * Tests MainActivity's bottom tabs, its handling of a jumpToTab extra, the two-back exit and the
 * version-update dialog shown at launch. The tab test uses the shared backend. The update tests
 * point RxHttpUtils at a MockWebServer that answers only the version check and the package
 * download, and stopServer shuts that server down after each test. Every test begins from the
 * login state set in loggedOut.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class MainActivityTest {
    /**
     * Only launchWithVersion assigns it; it stays null in tests that don't call that method, which
     * is why stopServer checks for null.
     */
    private MockWebServer server;

    @Before
    public void loggedOut() {
        Phone.logIn("", 0);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Reads whether the RadioButton with this id in the given activity is checked.
     */
    private static boolean checked(Activity main, int id) {
        return ((RadioButton) main.findViewById(id)).isChecked();
    }

    @Test
    public void fourTabsMemberAsksForLoginOtherScreensJumpToATabBackTwiceLeaves() {
        Phone phone = new Phone();
        Activity main = phone.launch(MainActivity.class);
        assertTrue(phone.show().contains("搜索商品"));
        phone.tap("rb_main_order");
        assertTrue(phone.show().contains("商品分享"));

        // 会员 logged out: the login screen, and home behind it
        phone.tap("rb_main_safe");
        // While logged out, the member tab opens login, and home stays the checked tab underneath
        // instead of the member tab.
        assertEquals(LoginBeforeActivity.class, phone.top().getClass());
        assertTrue(checked(main, R.id.rb_main_homepage));

        // another screen sends the user to 我的
        Activity login = phone.top();
        // With CLEAR_TOP plus SINGLE_TOP, the existing MainActivity gets the new intent instead of
        // a new instance being made, so the assertSame below needs the tab switch to come from
        // that delivered intent.
        login.startActivity(new Intent(login, MainActivity.class).putExtra("jumpToTab", "4")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        phone.settle();
        assertSame(main, phone.top());
        assertTrue(checked(main, R.id.rb_main_uererinfo));
        assertTrue(phone.show().contains("立即登录"));

        phone.back();
        assertSame(main, phone.top());
        // The first back only shows the exit hint; the second one closes MainActivity, leaving no
        // activity on top.
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        phone.back();
        assertNull(phone.top());
    }

    /** The app's server answers the version check itself; other calls are refused. */
    private Dialog launchWithVersion(Phone phone, String force) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // The version reply is sent only when the request body reports appVersion 1.0.0,
                // so the app must send its own version; any other request gets 404. The reply's
                // updateUrl points back at this same server.
                if (r.getPath().equals("/kdfApp/version/control") && r.getBody().readUtf8().contains("\"appVersion\":\"1.0.0\"")) {
                    return new MockResponse().setBody("{\"isUpdate\":\"T\",\"isForceUpdate\":\"" + force + "\",\"updateUrl\":\""
                            + server.url("/apk/q.apk") + "\",\"title\":\"发现新版本 1.1.0\",\"content\":\"修复问题\",\"bottomContent\":\"WLAN\"}");
                }
                if (r.getPath().equals("/apk/q.apk")) {
                    // The package is 300000 bytes, the exact length the download test later
                    // expects on disk.
                    return new MockResponse().setBody(new Buffer().write(new byte[300000]));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The base URL is set before launch, because the dialog is checked straight after
        // MainActivity starts.
        RxHttpUtils.getInstance().config().setBaseUrl(server.url("/").toString());
        phone.launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        Phone phone = new Phone();
        Dialog dialog = launchWithVersion(phone, "F");
        assertTrue(phone.tap("btn_confirm"));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // Four seconds of simulated time let the download finish. The dialog then shows 100% and
        // closes by itself, and the file is expected as update.apk in the app's external Downloads
        // directory.
        phone.waitSeconds(4);
        assertEquals("已下载 100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertFalse(dialog.isShowing());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals(300000, apk.length());
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        Phone phone = new Phone();
        Dialog dialog = launchWithVersion(phone, "T");
        // With isForceUpdate "T", the cancel button is not shown and back leaves the dialog open.
        assertFalse(dialog.findViewById(R.id.btn_cancel).isShown());
        phone.back();
        assertTrue(dialog.isShowing());
    }
}
