/*
 * Tests TimeUtils' spike-time formatting and its countdown timer. `in` turns "N seconds from now"
 * into a session bean that holds only hour, minute and second. `into` records each tick as
 * h:mm:ss, or as "off main" when the tick does not arrive on the main looper. `run` starts a
 * countdown, waits about two seconds of real time, runs the tasks queued on the main looper so
 * their ticks are recorded, and then stops the timer.
 */
package com.quarerio.www.utils;

import android.os.Looper;

import com.google.gson.Gson;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.beanII.GoodsActionSpikeBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class TimeUtilsTest {

    @Test
    public void spikeTimeIsTwoDigitsAndOutOfRangeReadsZero() {
        assertEquals("09:05", TimeUtils.getSpikeTime(9, 5, 7, "HH:mm"));
        assertEquals("21:30:07", TimeUtils.getSpikeTime(21, 30, 7, "HH:mm:ss"));
        // An out-of-range part gives "00:00" without a seconds field, even under the "HH:mm:ss"
        // pattern; an hour of 24 and a second of 60 both count as out of range.
        assertEquals("00:00", TimeUtils.getSpikeTime(24, 0, 0, "HH:mm:ss"));
        assertEquals("00:00", TimeUtils.getSpikeTime(10, 0, 60, "HH:mm"));
    }

    /** A session that many seconds from now, by its time of day. */
    private static GoodsActionSpikeBean in(int seconds) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.SECOND, seconds);
        // The date is dropped, so near midnight, 3725 seconds ahead is only a time of day early on
        // the next day.
        return new Gson().fromJson(String.format("{\"hour\":%d,\"minute\":%d,\"second\":%d}",
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)), GoodsActionSpikeBean.class);
    }

    /** Reports the time left as h:mm:ss, or "off main" from another thread. */
    private static OnTimerChangeListener into(List<String> seen) {
        return new OnTimerChangeListener() {
            @Override
            public void timerChange(int hour, int minute, int second) {
                // A tick from another thread is recorded as "off main", so it fails the h:mm:ss
                // match in the test below.
                seen.add(Looper.myLooper() == Looper.getMainLooper() ? String.format("%d:%02d:%02d", hour, minute, second) : "off main");
            }

            @Override
            public void timerStopByOver() {
            }
        };
    }

    private static List<String> run(GoodsActionSpikeBean bean) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        TimeUtils.startTimeLave(bean, into(seen));
        // 2.2 s of real time lets about two one-second ticks fire, which is why at least two
        // entries are expected.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        TimeUtils.stopTimer();
        return seen;
    }

    @Test
    public void countdownReportsTheTimeLeftEachSecondOnTheMainThread() throws InterruptedException {
        // 1 小时 2 分 5 秒之后
        List<String> seen = run(in(3725));
        assertTrue(seen.toString(), seen.size() >= 2);
        // 先减一秒再报：1:02:04（或跨过一秒时更少）起，逐秒减少
        assertTrue(seen.toString(), seen.get(0).matches("1:02:0[0-4]"));
        // Plain string order works here because both entries have the same shape: for example
        // "1:02:03" sorts before "1:02:04".
        assertTrue(seen.toString(), seen.get(1).compareTo(seen.get(0)) < 0);
        // 同一小时里稍后的一场是今天的，不是明天（在整点前 30 秒内它落在下一小时）
        assertTrue(run(in(30)).get(0).startsWith("0:00:"));
    }

    @Test
    public void aNewCountdownStopsTheOldOne() throws InterruptedException {
        List<String> seen = new ArrayList<>();
        TimeUtils.startTimeLave(in(3725), into(seen));
        TimeUtils.startTimeLave(in(3725), into(seen));
        Thread.sleep(200);
        TimeUtils.stopTimer();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing drops whatever either countdown posted before the stop, so only later ticks
        // count.
        seen.clear();
        // 1.2 s is longer than one tick, so any countdown still running after stopTimer would post
        // an entry within this wait.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen.toString(), seen.isEmpty());
    }
}
