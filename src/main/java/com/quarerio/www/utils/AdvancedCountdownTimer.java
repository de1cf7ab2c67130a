/*
 * Counts down to an end time on the main looper and calls onTick with the time left and a running
 * tick number, then calls onFinish. The end time is fixed on the first start, so later cancel and
 * start calls resume toward that same deadline. Each tick schedules the next one after the shorter
 * of the interval and the time left.
 */
package com.quarerio.www.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时: onTick 带已跳次数; 第一次 start 定下结束时间, cancel 后再 start 仍按这个时间接着倒数
 */
public abstract class AdvancedCountdownTimer {
    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    /**
     * Never reset, so tick numbers keep rising across cancel and start.
     */
    private int mTickCount;
    private boolean mCancelled;

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final void start() {
        mCancelled = false;
        // 0 means not yet started. After the deadline has passed, a new start leads straight to
        // onFinish.
        if (mStopTimeInFuture == 0) {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        }
        mHandler.removeMessages(MSG);
        mHandler.sendEmptyMessage(MSG);
    }

    public abstract void onTick(long millisUntilFinished, int onTickCount);

    public abstract void onFinish();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Example: with 10000 ms and a 3000 ms interval, ticks come at about 10000, 7000, 4000
            // and 1000 ms left. The last delay is min(1000, 3000), then onFinish runs.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft, ++mTickCount);
            // onTick 里可能已经 cancel
            if (!mCancelled) {
                // Capping the delay at millisLeft makes the final message land at the deadline
                // instead of a whole interval later.
                sendMessageDelayed(obtainMessage(MSG), Math.min(millisLeft, mCountdownInterval));
            }
        }
    };
}
