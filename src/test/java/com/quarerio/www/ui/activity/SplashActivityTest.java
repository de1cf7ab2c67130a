package com.quarerio.www.ui.activity;

import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(BackendRunner.class)
public class SplashActivityTest {
    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        phone.waitSeconds(4);
        System.out.print(phone.show());
        assertEquals(GuideActivity.class, phone.top().getClass());
    }
}
