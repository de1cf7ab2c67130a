/*
 * Process-wide event bus on a serialized PublishSubject. post pushes any object to all current
 * subscribers, and toObservable gives a stream filtered to one type.
 */
package com.quarerio.www.versionUpdate;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: post 发出事件, toObservable 按类型接收 (String 事件由接收方按内容区分)
 */
public class RxBus {
    /**
     * volatile together with the double check in getDefault makes sure other threads see a fully
     * built instance.
     */
    private static volatile RxBus mDefaultInstance;
    private final Subject<Object> mBus;

    private RxBus() {
        // toSerialized orders onNext calls from several threads so that subscribers receive events
        // one at a time.
        mBus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps only events that are instances of the class. A PublishSubject replays
        // nothing, so only events posted after subscribing arrive.
        return mBus.ofType(eventType);
    }
}
