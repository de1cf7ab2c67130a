/*
 * Collects analytics events in a process-wide singleton list, mirrors that list as JSON in shared
 * preferences under EVENT_INFO, and posts the whole list through ApiService.uploadAppinfo.
 * Recording an event starts an upload once at least ten events are not in flight. onStop starts
 * one when more than ten seconds have passed since the stored send time. EventUploadObserver
 * finishes each request and edits this class's fields directly. Because the list is reloaded from
 * preferences whenever it is empty, unsent events survive process restarts and successful uploads.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarerio.www.bean.BaseBean;
import com.quarerio.www.bean.EventInfo;
import com.quarerio.www.constants.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据收集
 */
public class EventCollection {

    /**
     * This key holds the JSON array of unsent events. It is package-visible so EventUploadObserver
     * can rewrite it.
     */
    static final String EVENT_INFO = "kdf_eventInfos";
    /**
     * This key holds the start time of the last upload attempt, in epoch milliseconds stored as a
     * string.
     */
    private static final String SEND_TIME = "kdf_send_event_time";
    /**
     * This is how many events beyond those in flight trigger an upload from uploadMonitorInfo.
     */
    private static final int THRESHOLD = 10;
    /**
     * This is the minimum gap, 10 000 ms, since the last attempt before onStop uploads.
     */
    private static final int THRESHOLD_TIME = 10 * 1000;

    private Context context;
    /**
     * Entries with an index below uploadSize are the ones in the current request.
     */
    public List<EventInfo> eventInfos;
    /**
     * This is scratch space the observer uses to persist events recorded during an upload. It is
     * cleared on failure.
     */
    List<EventInfo> eventBuffer;

    /**
     * This counts the entries of eventInfos sent by the in-flight request, and is 0 when no
     * request is pending.
     */
    int uploadSize = 0;
    /**
     * This is set before each request and cleared by the observer on success or error. While it is
     * set, uploadData returns without sending.
     */
    boolean isUploading = false;

    static EventCollection eventCollection;
    static Gson mGson;

    /**
     * 数据收集初始化
     */
    public static void init(Context context) {
        // Only the first call creates the singleton and stores its context. Every call replaces
        // mGson.
        if (eventCollection == null) {
            eventCollection = new EventCollection();
            eventCollection.context = context;
        }
        mGson = new Gson();
    }

    /**
     * 记录埋点事件 进入或点击事件
     */
    public static void uploadMonitorInfo(Context context, String eventName, String eventCode, String chargeType, String columnCode, String positionCode) {
        // Null or empty arguments become "" so the EventInfo never carries null fields.
        String eventCode1 = "";
        if (!TextUtils.isEmpty(eventCode))
            eventCode1 = eventCode;

        String eventName1 = "";
        if (!TextUtils.isEmpty(eventName))
            eventName1 = eventName;

        String chargeType1 = "";
        if (!TextUtils.isEmpty(chargeType))
            chargeType1 = chargeType;

        String columnCode1 = "";
        if (!TextUtils.isEmpty(columnCode))
            columnCode1 = columnCode;

        String positionCode1 = "";
        if (!TextUtils.isEmpty(positionCode))
            positionCode1 = positionCode;

        if (eventCollection == null) {
            // The application context is passed so the singleton does not keep an activity alive.
            init(context.getApplicationContext());
        }
        EventInfo eventInfo = new EventInfo(eventCode1, eventName1, chargeType1, columnCode1, positionCode1);
        if (eventCollection.eventInfos == null) {
            eventCollection.eventInfos = new ArrayList<>();
        }
        if (eventCollection.eventBuffer == null) {
            eventCollection.eventBuffer = new ArrayList<>();
        }

        //如果是第一次记录
        if (eventCollection.eventInfos.size() == 0) {
            String eventString = "";
            try {
                eventString = Util.getSharedPreferences(context, EVENT_INFO, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When nothing is stored, the new event is saved alone and the method returns without
            // the threshold check.
            if (TextUtils.isEmpty(eventString)) {
                ILog.d("no event");
                eventCollection.eventInfos.add(eventInfo);
                try {
                    Util.saveSharedPreferences(context, EVENT_INFO, mGson.toJson(eventCollection.eventInfos));
                } catch (Exception e) {
                    // If saving fails, both the in-memory list and the stored copy are discarded.
                    eventCollection.eventInfos.clear();
                    Util.saveSharedPreferences(context, EVENT_INFO, "");
                }
                return;
            }

            try {
                List<EventInfo> list = mGson.fromJson(eventString, new TypeToken<List<EventInfo>>() {
                }.getType());
                eventCollection.eventInfos.addAll(list);
            } catch (Exception e) {
                eventCollection.eventInfos.clear();
                eventCollection.eventBuffer.clear();
                Util.saveSharedPreferences(context, EVENT_INFO, "");
                return;
            }
        }

        eventCollection.eventInfos.add(eventInfo);

        // With nothing in flight (uploadSize 0), the tenth event starts an upload. While 10 are in
        // flight, the check needs 20.
        if (eventCollection.eventInfos.size()
                - eventCollection.uploadSize
                >= THRESHOLD) {
            ILog.d("上报" + mGson.toJson(eventCollection.eventInfos));
            uploadData(context);
        } else {
            try {
                // Below the threshold, the full list is rewritten after each event so it survives
                // the process being killed.
                Util.saveSharedPreferences(context, EVENT_INFO, mGson.toJson(eventCollection.eventInfos));
                ILog.d("不上报" + mGson.toJson(eventCollection.eventInfos));
            } catch (Exception e) {
                eventCollection.eventInfos.clear();
                eventCollection.eventBuffer.clear();
                Util.saveSharedPreferences(context, EVENT_INFO, "");
            }
        }
    }

    public static void onStop(Context context) {
        if (eventCollection == null) {
            init(context.getApplicationContext());
        }
        if (eventCollection.eventInfos == null) {
            eventCollection.eventInfos = new ArrayList<>();
        }
        if (eventCollection.eventBuffer == null) {
            eventCollection.eventBuffer = new ArrayList<>();
        }

        //如果是第一次记录
        if (eventCollection.eventInfos.size() == 0) {
            String eventString = "";
            try {
                eventString = Util.getSharedPreferences(context, EVENT_INFO, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike recording, an empty store ends onStop without any upload.
            if (TextUtils.isEmpty(eventString)) {
                ILog.d("no event");
                return;
            }

            try {
                List<EventInfo> list = mGson.fromJson(eventString, new TypeToken<List<EventInfo>>() {
                }.getType());
                eventCollection.eventInfos.addAll(list);
            } catch (Exception e) {
                eventCollection.eventInfos.clear();
                eventCollection.eventBuffer.clear();
                Util.saveSharedPreferences(context, EVENT_INFO, "");
            }
        }

        ILog.d("on stop event.size: " + eventCollection.eventInfos.size());
        long lastUploadTime = 0l;
        try {
            // A missing key yields "0". A parse failure also leaves 0, so the elapsed time is
            // large and an upload follows.
            lastUploadTime = Long.parseLong(
                    Util.getSharedPreferences(context, SEND_TIME, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a last attempt at t followed by onStop at t+8000 skips the upload, while
        // t+12000 uploads.
        if (System.currentTimeMillis() - lastUploadTime > THRESHOLD_TIME) {
            ILog.d("on stop upload event.size: " + eventCollection.eventInfos.size());
            uploadData(context);
        } else {
            ILog.d("数据上报时间差小于1min,停止本次上报 ");
        }
    }

    /**
     * 当上报失败时，恢复数据
     */
    final void uploadFialSaveData() {
        // Under 50 events, the whole list, including the events just sent, is written back so it
        // is retried. At 50 or more, only the stored copy is cleared and the in-memory list is
        // kept.
        if (eventCollection.eventInfos.size() < 50) {
            try {
                Util.saveSharedPreferences(context, EVENT_INFO, mGson.toJson(eventCollection.eventInfos));
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventCollection.eventBuffer.clear();
        } else {
            eventCollection.eventBuffer.clear();
            Util.saveSharedPreferences(context, EVENT_INFO, "");
        }
        // Resetting to 0 makes the next threshold check count the whole list again.
        eventCollection.uploadSize = 0;
    }


    public static void uploadData(Context context) {
        // One upload at a time; the events sent are those before uploadSize.
        if (eventCollection.isUploading) {
            return;
        }
        eventCollection.isUploading = true;
        // This snapshot tells the observer which leading entries the request carried.
        eventCollection.uploadSize = eventCollection.eventInfos.size();
        // The send time is stored when the attempt starts, not when it succeeds, so onStop's
        // 10-second gap counts from attempts.
        Util.saveSharedPreferences(context, SEND_TIME, String.valueOf(System.currentTimeMillis()));
        // The entire list goes as one JSON string. switchSchedulers sets the threads, and
        // EventUploadObserver handles the result.
        RxHttpUtils.createApi(ApiService.class)
                .uploadAppinfo(mGson.toJson(eventCollection.eventInfos))
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new EventUploadObserver(context));
    }


}
