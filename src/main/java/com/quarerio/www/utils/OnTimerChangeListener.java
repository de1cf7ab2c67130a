/*
 * Receives countdown ticks as hours, minutes and seconds, and the countdown's end.
 */
package com.quarerio.www.utils;

public interface OnTimerChangeListener {//通知计时变化的接口
    void timerChange(int hour, int minute, int second);
    void timerStopByOver();//计时结束是调用的方法
}
