/*
 * Decides whether a goods id belongs to the QiXi promotion by looking it up in the
 * qixi_action_goods_id integer-array resource, but only before a fixed cutoff time.
 */
package com.quarerio.www.utils;

import android.content.Context;

import com.quarerio.www.R;

/**
 * 常用活动判断类
 */

public class ActionUtils {

    /**
     * 判断是不是七夕活动
     */
    public static boolean checkIsQiXiAction(Context ctx,int id){
        long currTime=System.currentTimeMillis();
        // The cutoff is in epoch milliseconds. From that instant on, every id returns false
        // without reading resources.
        long qixiEndTime=1565452800000L;
        if (currTime<qixiEndTime){
            int[] mArray=ctx.getResources().getIntArray(R.array.qixi_action_goods_id);
            for (int item:mArray) {
                if (item == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
