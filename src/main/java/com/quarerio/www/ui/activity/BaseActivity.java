/*
 * Base for the app's activities, with onCreate setting up status bar styling, inflating the
 * subclass layout, binding annotated views, registering an exit broadcast receiver and finding the
 * shared title bar views. It then calls initPresenter and then iniView, so subclasses can use the
 * title views and presenter in iniView. It also offers a shared loading dialog, forwards lifecycle
 * and touch events to Bugtags, and keeps the font scale at 1.0 for every resource lookup.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bugtags.library.Bugtags;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.broadcast.ExitBroadcast;
import com.quarerio.www.constants.Const;
import com.quarerio.www.systembartint.StatusBarUtil;
import com.quarerio.www.utils.EventCollection;
import com.quarerio.www.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in initTitle, so it is null until onCreate runs; the show and hide helpers check for
     * that.
     */
    private LoadingDialog loadingDialog;

    public Activity mContext;
    /**
     * A new container is created on each onCreate for subclasses to collect subscriptions.
     */
    protected CompositeDisposable mDisposable;
    /**
     * These title bar views are found by id and stay null when a layout lacks them; only mBack is
     * checked here before use.
     */
    public ImageView mBack;
    public ImageView mRight;
    public TextView mTitle;
    public TextView mTextRight;
    public View mTitleLin;
    Unbinder unbinder;
    private ExitBroadcast mExitBroadcast;

    public Application myApplication;




    protected abstract int getLayoutResId();

    protected abstract void initPresenter();

    protected abstract void iniView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏文字深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //状态栏5.0不行，我们就用状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        mContext = this;
        myApplication = MyApplicationLike.getApplicationLike();
        // The layout must be set before binding and initTitle, since both search the inflated
        // views.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        mDisposable = new CompositeDisposable();
        // The receiver gets this activity and listens for Const.EXITACTION until onDestroy
        // unregisters it.
        mExitBroadcast = new ExitBroadcast(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.EXITACTION);
        //注册广播
        registerReceiver(mExitBroadcast, intentFilter);

        // initTitle runs first so that iniView can already use mTitle, as AddressListActivity
        // does.
        initTitle();
        initPresenter();
        iniView();
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public String getResString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    private void initTitle() {
        //通过控件Id获取控件
        mBack = findViewById(R.id.iv_back);
        mRight = findViewById(R.id.iv_right);
        mTitle = findViewById(R.id.tv_title);
        mTextRight = findViewById(R.id.tv_right);
        mTitleLin = findViewById(R.id.v_title_lin);

        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click is passed to the analytics helper after finish has been requested.
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The dialog is created whether or not the layout has a title bar.
        loadingDialog = new LoadingDialog(this);
    }


    public void showLoadingDialog() {

        if (loadingDialog != null) {
            // The isShowing checks make repeated show or hide calls harmless; hide keeps the
            // dialog for reuse, while onDestroy dismisses it.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void hideLoadingDialog() {

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventCollection.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Bindings and the receiver are released here to match what onCreate set up.
        unbinder.unbind();
        unregisterReceiver(mExitBroadcast);
    }

    /**
     * BugTags
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to Bugtags before normal dispatch, and the return value is not
        // changed.
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 防止自动适配破坏了布局the Font size
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        Configuration configuration;
        // Any other scale is reset on each lookup; for example, a device setting of 1.3 is forced
        // back to 1.0, so sp-sized text renders at its default size and the layout stays intact.
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            configuration = res.getConfiguration();//获取手机的配置
            configuration.fontScale = 1.0f;//将手机字体大小比例设置为1.0f
            res.updateConfiguration(configuration, res.getDisplayMetrics());//更新配置
        }

        return res;
    }
}
