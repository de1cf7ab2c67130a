// Stand-in for RxHttpUtils (com.allen.library): an Observer that hands the parsed reply to onSuccess and any failure's message to onError.
package com.allen.library.observer;

import com.allen.library.RxHttpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {
    private Disposable mDisposable;

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        RxHttpUtils.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RxHttpUtils.removeDisposable(mDisposable);
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        RxHttpUtils.removeDisposable(mDisposable);
    }
}
