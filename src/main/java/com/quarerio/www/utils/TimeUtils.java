package com.quarerio.www.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;

import com.quarerio.www.beanII.GoodsActionSpikeBean;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class TimeUtils {
    /**
     * State is static, so a new startTimeLave stops the running timer and replaces the listener
     * and timer.
     */
    private static long timeLong = 0;//距离下一场开始剩余的秒钟数
    private static Timer timer;
    private static OnTimerChangeListener mListener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * timeStamp is in seconds and is converted to milliseconds.
     */
    public static String getDurationDescription(long timeStamp) {
        CharSequence duration = DateUtils.getRelativeTimeSpanString(timeStamp * 1000);
        return duration.toString();
    }

    /**
     * 将输入的时分秒格式化输出
     */
    public static String getSpikeTime(int inputHour, int inputMin, int inputSec, String type) {
        String inputTime;
        // Only upper bounds are checked. Out-of-range input gives "00:00" even for the seconds
        // format.
        if (inputHour > 23 || inputMin > 59 || inputSec > 59) {
            inputTime = "00:00";
        } else {
            //将时间处理一下格式为两位数
            StringBuffer sHour = new StringBuffer("00" + inputHour);
            String hour = sHour.substring(sHour.length() - 2);
            StringBuffer sMin = new StringBuffer("00" + inputMin);
            String min = sMin.substring(sMin.length() - 2);
            StringBuffer sSec = new StringBuffer("00" + inputSec);
            String sec = sSec.substring(sSec.length() - 2);
            StringBuffer bf = new StringBuffer();

            if("HH:mm".equals(type)){
                bf.append(hour).append(":").append(min);
            }else{
                bf.append(hour).append(":").append(min).append(":").append(sec);
            }

            inputTime = bf.toString();

        }
        return inputTime;

    }

    /**
     * Whether today's session time is now or past, so that the next one is tomorrow. Compared to
     * the second.
     */
    public static boolean isSpikeTimePassed(GoodsActionSpikeBean bean) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
                >= bean.getHour() * 3600 + bean.getMinute() * 60 + bean.getSecond();
    }

    /**
     * 计算场次时间与当前时间的差值
     * 开启计时器供调用的方法
     */
    public static void startTimeLave(GoodsActionSpikeBean bean, OnTimerChangeListener listener) {
        stopTimer();
        mListener = listener;
        Calendar cal = Calendar.getInstance();
        Log.w("aaaaa",String.format("time:%d-%d-%d\t%d:%d:%d",cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND)));

        Calendar cal1 = null;
        // A session later today counts down to today, one at or before now to tomorrow.
        // Example: at 10:30, a 12:00 session is 5400 seconds away, and a 10:45 one 900 seconds.
        if(!isSpikeTimePassed(bean)){
            cal1 = Calendar.getInstance();
            cal1.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),
                    bean.getHour(),bean.getMinute(),bean.getSecond());
            //今天下一场
        }else{
            //明天第一场
            cal1 = Calendar.getInstance();
            cal1.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),
                    bean.getHour(),bean.getMinute(),bean.getSecond());
            cal1.add(Calendar.DAY_OF_MONTH,1);
        }
        Log.w("aaaaa",String.format("time:%d-%d-%d\t%d:%d:%d",cal1.get(Calendar.YEAR),cal1.get(Calendar.MONTH),cal1.get(Calendar.DAY_OF_MONTH),
                cal1.get(Calendar.HOUR_OF_DAY),cal1.get(Calendar.MINUTE),cal1.get(Calendar.SECOND)));


        long start = cal.getTime().getTime();
        long end = cal1.getTime().getTime();
        // Truncated to whole seconds.
        timeLong = (end - start) / 1000;
        Log.w("aaaaa","timeLong = "+timeLong);
        timer = new Timer();
        TimerTask task = new TimerTask() {


            // Runs on the Timer's background thread; timerChange is handed to the UI thread. The
            // count drops before reporting, so the first report is one second less than the gap.
            public void run() {
                timeLong = timeLong - 1;
                //剩余的秒钟数timeLong
                if(timeLong<=0 && null != mListener){
                    mListener.timerStopByOver();
                    timer.cancel();
                }
                // 3725 seconds gives hour 1, min 2, sec 5.
                int hour = (int) (timeLong/3600);
                int min =  (int)(timeLong/60%60);
                int sec =  (int)(timeLong%60);
                final OnTimerChangeListener l = mListener;
                if(null != l){
                    handler.post(() -> l.timerChange(hour, min, sec));
                }

            }
        };
        timer.schedule(task, 0, 1000);//这里一进来就开始计时


    }
    //停止计时器的方法 供调用
    public static void stopTimer(){
        if(null != timer){
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

}
