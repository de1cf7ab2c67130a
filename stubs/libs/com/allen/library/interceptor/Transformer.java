// Stand-in for RxHttpUtils (com.allen.library): runs a request on the io scheduler and delivers on the main thread.
package com.allen.library.interceptor;

import android.app.Dialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Transformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 订阅时显示加载框，结束或取消时关闭
    public static <T> ObservableTransformer<T, T> switchSchedulers(final Dialog dialog) {
        return upstream -> upstream
                .compose(Transformer.<T>switchSchedulers())
                .doOnSubscribe(d -> dialog.show())
                .doFinally(dialog::dismiss);
    }
}
