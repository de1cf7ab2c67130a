/*
 * Checks how click and page events are stored in shared preferences under kdf_eventInfos and
 * uploaded to the backend. kept() parses what is stored, and uploaded() parses what the backend
 * received after a given index. Both reduce events to "eventCode/columnCode". The tests cover app
 * launch and tabs, loading stored events before new ones, handing off at ten events, keeping
 * events after a failed upload and retrying them, and dropping unreadable storage.
 */
package com.quarerio.www.utils;

import android.app.Application;

import com.allen.library.RxHttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class EventCollectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingCollected() {
        // Clears the shared collector so each test starts by loading from storage.
        EventCollection.eventCollection = null;
    }

    /** Events as "code/column". */
    private static List<String> codes(Iterable<JsonElement> events) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : events) {
            out.add(e.getAsJsonObject().get("eventCode").getAsString() + "/" + e.getAsJsonObject().get("columnCode").getAsString());
        }
        return out;
    }

    /** The stored events. */
    private List<String> kept() {
        String json = Util.getSharedPreferences(app, "kdf_eventInfos", "");
        // No stored value reads as an empty list rather than a parse error.
        return json.isEmpty() ? new ArrayList<>() : codes(new JsonParser().parse(json).getAsJsonArray());
    }

    /** The events that the backend received after the first {@code from}. */
    private static List<String> uploaded(int from) {
        List<String> all = BackendRunner.backend().events();
        synchronized (all) {
            // The list's toString joins the raw JSON objects as "[a, b]", which parses as one
            // array; the copy is made while holding the list's lock.
            return codes(new JsonParser().parse(all.subList(from, all.size()).toString()).getAsJsonArray());
        }
    }

    private void record(String code) {
        // A click event with only its code set.
        EventCollection.uploadMonitorInfo(app, EventName.click, code, null, null, null);
    }

    @Test
    public void appOpenTabsAndPageViewsAreKeptAndUploaded() {
        int from = BackendRunner.backend().events().size();
        // Marks the first-run flag for this version as false before the splash starts.
        Util.saveSharedPreferences(app, "isFrist" + DeviceUtil.getVersionName(app), false);
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        phone.waitSeconds(2);
        phone.tap("rb_main_uererinfo");
        // the splash's stop sends what is kept by then; the rest waits for the next upload
        assertEquals(Arrays.asList("app_open/"), uploaded(from));
        // Events after the splash's stop are stored, not yet uploaded.
        assertEquals(Arrays.asList("app_tab/首页", "app_tab/我的", "personalcentre/"), kept());
    }

    @Test
    public void storedEventsAreLoadedFirstAndTheTenthGoesToUploadInsteadOfStorage() {
        // Seeds storage with one older event.
        Util.saveSharedPreferences(app, "kdf_eventInfos", "[{\"eventCode\":\"old\",\"columnCode\":\"\"}]");
        record("e1");
        // The stored event is loaded first and the new one is appended after it.
        assertEquals(Arrays.asList("old/", "e1/"), kept());
        for (int i = 2; i <= 8; i++) {
            record("e" + i);
        }
        // The old event plus e1 to e8.
        assertEquals(9, kept().size());
        // ten not yet uploaded: handed to the upload, storage left as it was
        int from = BackendRunner.backend().events().size();
        record("e9");
        // The tenth event goes to the upload: storage stays at 9 while memory holds all 10.
        assertEquals(9, kept().size());
        assertEquals(10, EventCollection.eventCollection.eventInfos.size());
        // the reply clears both
        new Phone().settle();
        List<String> sent = Arrays.asList("old/", "e1/", "e2/", "e3/", "e4/", "e5/", "e6/", "e7/", "e8/", "e9/");
        List<String> got = uploaded(from);
        // A sub-list match, so other events the backend received do not fail the check.
        assertTrue(got.toString(), Collections.indexOfSubList(got, sent) >= 0);
        assertTrue(kept().isEmpty());
        assertTrue(EventCollection.eventCollection.eventInfos.isEmpty());
    }

    @Test
    public void aFailedUploadKeepsTheEventsAndTheNextEventTriesAgain() {
        String server = BackendRunner.backend().url;
        // Points uploads at a path the backend does not serve, so the upload at ten events fails.
        RxHttpUtils.getInstance().config().setBaseUrl(server + "nowhere/");
        for (int i = 1; i <= 10; i++) {
            record("e" + i);
        }
        new Phone().settle();
        // After the failure all ten are still stored.
        assertEquals(10, kept().size());

        RxHttpUtils.getInstance().config().setBaseUrl(server);
        int from = BackendRunner.backend().events().size();
        record("e11");
        new Phone().settle();
        // The next event resends the ten kept events together with itself.
        assertEquals(11, uploaded(from).size());
        assertTrue(kept().isEmpty());
    }

    @Test
    public void unreadableStoredEventsAreDroppedWithTheNewOne() {
        // Storage that is not JSON.
        Util.saveSharedPreferences(app, "kdf_eventInfos", "not json");
        record("e1");
        // The unreadable data and the new event are both dropped.
        assertTrue(kept().isEmpty());
        assertTrue(EventCollection.eventCollection.eventInfos.isEmpty());
        record("e2");
        // A later event is stored normally.
        assertEquals(Arrays.asList("e2/"), kept());
    }
}
