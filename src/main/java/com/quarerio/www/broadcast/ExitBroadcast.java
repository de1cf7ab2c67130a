/*
 * Finishes the Activity given to the constructor when a broadcast with action Const.EXITACTION
 * arrives, and ignores every other action.
 */
package com.quarerio.www.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarerio.www.constants.Const;

/**
 * 收到退出广播时关闭所在页面
 */
public class ExitBroadcast extends BroadcastReceiver {
    /**
     * Strong reference to the Activity that onReceive finishes.
     */
    private Activity activity;

    public ExitBroadcast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means an Intent with a null action evaluates to false
        // instead of throwing.
        if (Const.EXITACTION.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
