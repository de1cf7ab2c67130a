/*
 * Completes an upload started by EventCollection.uploadData by working on the singleton's fields.
 * On an error or a non-success status code, it clears isUploading and defers to
 * uploadFialSaveData. On success, it stores only the events recorded after the request's snapshot,
 * then empties the in-memory list and resets uploadSize.
 */
package com.quarerio.www.utils;

import android.content.Context;

import com.allen.library.observer.CommonObserver;
import com.quarerio.www.bean.BaseBean;
import com.quarerio.www.constants.Const;

/**
 * 数据收集上传监听类
 */

final class EventUploadObserver extends CommonObserver<BaseBean> {
    final Context context;
    EventUploadObserver(Context context) {
        this.context = context;
    }
    @Override
    protected void onError(String errorMsg) {
        // The flag is cleared first so a later call can start a retry.
        EventCollection.eventCollection.isUploading = false;
        EventCollection.eventCollection.uploadFialSaveData();
        ILog.d("response is null,upload fail");
        ILog.e(errorMsg);
    }

    @Override
    protected void onSuccess(BaseBean response) {
        EventCollection.eventCollection.isUploading = false;
        // Any status code other than Const.CODE_SUCCESS is treated like a network error.
        if (!response.getStatusInfo().getCode().equals(Const.CODE_SUCCESS)) {
            EventCollection.eventCollection.uploadFialSaveData();
            ILog.d("response is null,upload fail");
            return;
        }

        synchronized (EventCollection.eventCollection) {
            try {
                //发送数据后，又有数据保存
                int size = EventCollection.eventCollection.eventInfos.size();
                // For example, with uploadSize 10 and size 13, entries 10–12 are copied to
                // eventBuffer and saved as the new stored list. With no new entries, the stored
                // string is emptied.
                if (size - EventCollection.eventCollection.uploadSize > 0) {
                    EventCollection.eventCollection.eventBuffer.clear();
                    for (int i = EventCollection.eventCollection.uploadSize; i < size; i++) {
                        EventCollection.eventCollection.eventBuffer.add(EventCollection.eventCollection.eventInfos.get(i));
                    }
                    Util.saveSharedPreferences(context,
                            EventCollection.EVENT_INFO,
                            EventCollection.mGson.toJson(EventCollection.eventCollection.eventBuffer));
                } else {
                    //无保存的数据
                    Util.saveSharedPreferences(context, EventCollection.EVENT_INFO, "");
                }
                //清空已上传的数据
                EventCollection.eventCollection.eventInfos.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ILog.d("upload success");
        // uploadSize is reset outside the lock, after the list has been trimmed.
        EventCollection.eventCollection.uploadSize = 0;
    }
}
