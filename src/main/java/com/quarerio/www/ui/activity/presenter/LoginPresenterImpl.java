/*
 * Login presenter whose only working member is codeTime, a countdown for the verification code;
 * getCode, initData and initialized have empty bodies. The countdown runs on a timer thread and
 * switches to the main thread before each LoginView callback, so the view can update its widgets
 * directly.
 */
package com.quarerio.www.ui.activity.presenter;

import android.app.Activity;

import com.quarerio.www.ui.activity.view.LoginView;
import com.quarerio.www.ui.base.presenter.Presenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginPresenterImpl implements Presenter {

    private Activity context;
    private LoginView view;

    public LoginPresenterImpl(Activity context, LoginView view) {
        this.context = context;
        this.view = view;
    }


    public void getCode(String parameter) {

    }


    /**
     * Emits 0 through 59, the first at once and then one per second, so skipTime receives elapsed
     * seconds rather than remaining ones. codeTimeOk follows tick 59, about 59 seconds in, and
     * disposing the returned handle stops both callbacks.
     */
    public Disposable codeTime() {
        return Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        view.skipTime(aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.codeTimeOk();
                    }
                })
                .subscribe();
    }

    public void initData(String userPhone, String pwd) {
    }


    @Override
    public void initialized() {

    }


}
