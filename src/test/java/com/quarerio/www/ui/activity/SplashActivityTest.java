/*
 * Covers the splash screen's exits: the timed path to the guide on first run and straight to main
 * later, the skip button, and each answer to the storage permission request. The permission tests
 * build SplashActivity with Robolectric directly instead of through Phone. They answer its
 * WRITE_EXTERNAL_STORAGE request through answered, then drain the application's queue of started
 * activities with started to see where the splash sent the user.
 */
package com.quarerio.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class SplashActivityTest {
    @Test
    public void firstRunGoesThroughTheGuideToMainLaterRunsStraightToMain() {
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        // Two seconds of simulated time run the splash countdown out.
        phone.waitSeconds(2);
        assertEquals(GuideActivity.class, phone.top().getClass());
        // Two left swipes reach the guide's last page, which has the 立即体验 button.
        phone.swipe("left", "my_pager");
        phone.swipe("left", "my_pager");
        assertTrue(phone.tap("立即体验"));
        assertEquals(MainActivity.class, phone.top().getClass());

        // the same version started again: no guide
        phone.launch(SplashActivity.class);
        phone.waitSeconds(2);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.show().contains("首页"));
    }

    /** The screens started since the last call (latest first), without the permission prompt. */
    private static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it and gives null when none are
        // left, so each call empties the queue and a later call sees only newer starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // The permission prompt is also recorded as a started intent, so it is dropped here.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    private static SplashActivity answered(int result) {
        // setup takes the activity through resume, and the permission request has to have been
        // made by then because the next line reads it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The answer is fed back with the request's own code and permission names, plus one result
        // value.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        return splash;
    }

    @Test
    public void skipStopsTheCountdownAndLeavesOnce() throws Exception {
        // allowed: the countdown starts (its ticks wait on the main thread), and skip is tapped
        SplashActivity splash = answered(PackageManager.PERMISSION_GRANTED);
        splash.findViewById(R.id.skip_time).performClick();
        assertTrue(splash.isFinishing());
        List<Intent> next = started();
        // Exactly one start shows that skip sent the user to the guide just once.
        assertEquals(1, next.size());
        assertEquals(GuideActivity.class.getName(), next.get(0).getComponent().getClassName());
        // the countdown would have ended by now: it starts nothing more
        Thread.sleep(1500);
        // Draining the main looper after real time has passed runs any countdown tick that was
        // still pending, so a second start would show up here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, started().size());
    }

    @Test
    public void storageDeniedClosesTheSplashAndNeverAskAgainOpensTheSettings() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // denied, may be asked again: the splash just closes
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        SplashActivity splash = answered(PackageManager.PERMISSION_DENIED);
        assertTrue(splash.isFinishing());
        assertEquals(0, started().size());

        // denied for good: told, the app's settings page opens, the splash closes
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        splash = answered(PackageManager.PERMISSION_DENIED);
        // Idling lets the toast and the settings start posted to the main looper run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals("请授权访问手机读取内存权限", ShadowToast.getTextOfLatestToast());
        List<Intent> next = started();
        assertEquals(1, next.size());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.get(0).getAction());
        // The data URI names the app's own package, so the settings page opens for this app.
        assertEquals("package:com.quarerio.www", next.get(0).getDataString());
    }
}
