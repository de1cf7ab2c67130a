/*
 * Keeps hour, minute and second as separate read-only ints; combined, 10, 30, 0 gives 10×3600 +
 * 30×60 = 37800 seconds into the day.
 */
package com.quarerio.www.beanII;

/**
 * 秒杀活动, 由 GoodsInfo.extend 转来: 每天的开始/结束时间
 */
public class GoodsActionSpikeBean {

    private int hour;
    private int minute;
    private int second;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
