/*
 * Splash presenter. sendTime runs a short timer that reports each tick to SplashView and, when the
 * timer completes, calls startActivity. startActivity chooses the guide or the main screen from a
 * first-launch flag kept per version name, then finishes the splash activity. Both callbacks run
 * on the main thread.
 */
package com.quarerio.www.ui.activity.presenter;

import android.app.Activity;

import com.quarerio.www.ui.activity.GuideActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.view.SplashView;
import com.quarerio.www.ui.base.presenter.Presenter;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashPresenterImpl implements Presenter {

    private Activity mContext;
    private SplashView view;

    public SplashPresenterImpl(Activity context, SplashView view) {
        this.mContext = context;
        this.view = view;
    }


    //页面跳转
    public void startActivity() {
        // The key embeds the version name, so each new version starts with a fresh flag and shows
        // the guide once. Writing false before the launch sends the next start of the same version
        // to MainActivity.
        if (Util.getSharedPreferences(mContext, "isFrist" + DeviceUtil.getVersionName(mContext), true)) {
            Util.saveSharedPreferences(mContext, "isFrist" + DeviceUtil.getVersionName(mContext), false);
            // 第一次启动
            Util.startActivity(mContext, GuideActivity.class);
        } else {
            Util.startActivity(mContext, MainActivity.class);
        }
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return to it.
        mContext.finish();
    }

    public Disposable sendTime() {
        // Emits only 0 and 1, with 0 at once and 1 a second later, then completes, so the next
        // screen opens about one second after subscribing.
        return Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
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
                        startActivity();
                    }
                })
                .subscribe();
    }

    @Override
    public void initialized() {

    }


}
