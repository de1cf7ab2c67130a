package com.quarerio.www.utils;

import android.app.Application;

import com.google.gson.Gson;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(BackendRunner.class)
public class EventCollectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingCollected() {
        EventCollection.eventCollection = null;
    }

    /** The stored events as "code/column". */
    private List<String> kept() {
        List<String> out = new ArrayList<>();
        String json = Util.getSharedPreferences(app, "kdf_eventInfos", "");
        if (json.isEmpty()) {
            return out;
        }
        for (Object e : new Gson().fromJson(json, List.class)) {
            out.add(((Map) e).get("eventCode") + "/" + ((Map) e).get("columnCode"));
        }
        return out;
    }

    private void record(String code) {
        EventCollection.uploadMonitorInfo(app, EventName.click, code, null, null, null);
    }

    @Test
    public void appOpenTabsAndPageViewsAreKeptForUpload() {
        Util.saveSharedPreferences(app, "isFrist" + DeviceUtil.getVersionName(app), false);
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        phone.waitSeconds(2);
        phone.tap("rb_main_uererinfo");
        assertEquals(Arrays.asList("app_open/", "app_tab/首页", "app_tab/我的", "personalcentre/"), kept());
    }

    @Test
    public void storedEventsAreLoadedFirstAndTheTenthGoesToUploadInsteadOfStorage() {
        Util.saveSharedPreferences(app, "kdf_eventInfos", "[{\"eventCode\":\"old\",\"columnCode\":\"\"}]");
        record("e1");
        assertEquals(Arrays.asList("old/", "e1/"), kept());
        for (int i = 2; i <= 8; i++) {
            record("e" + i);
        }
        assertEquals(9, kept().size());
        // ten not yet uploaded: handed to the upload, storage left as it was
        record("e9");
        assertEquals(9, kept().size());
        assertEquals(10, EventCollection.eventCollection.eventInfos.size());
    }

    @Test
    public void unreadableStoredEventsAreDroppedWithTheNewOne() {
        Util.saveSharedPreferences(app, "kdf_eventInfos", "not json");
        record("e1");
        assertTrue(kept().isEmpty());
        assertTrue(EventCollection.eventCollection.eventInfos.isEmpty());
        record("e2");
        assertEquals(Arrays.asList("e2/"), kept());
    }
}
