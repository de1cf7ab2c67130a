/*
 * Launch screen that goes fullscreen, records the first start time and requests write access to
 * storage. Only when the permission is granted does it start the presenter's timer, whose
 * Disposable is kept so that the skip button or onDestroy can cancel it. A denial finishes the
 * screen, and a permanent denial first opens this app's settings page. It also copies the display
 * metrics into ScreenUtil's static fields and reports an app-open event. The skip button cancels
 * the timer and asks the presenter to start the next activity.
 */
package com.quarerio.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarerio.www.R;
import com.quarerio.www.ui.activity.presenter.SplashPresenterImpl;
import com.quarerio.www.ui.activity.view.SplashView;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.EventCollection;
import com.quarerio.www.utils.EventName;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.ScreenUtil;
import com.quarerio.www.utils.UIHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity implements SplashView {


    /**
     * Static, so it is set once per process, when still 0, and later re-creations keep the first
     * value.
     */
    public static long startTime;
    @BindView(R.id.skip_time)
    TextView skipTime;

    /**
     * mdDisposable is the presenter's timer and mpDisposable is the permission request; both are
     * disposed in onDestroy.
     */
    private Disposable mdDisposable, mpDisposable;

    SplashPresenterImpl presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initPresenter() {
        presenter = new SplashPresenterImpl(this, this);
        presenter.initialized();
    }

    @Override
    protected void iniView() {


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        //请求读写权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per requested permission; here only one is
        // requested.
        mpDisposable = rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            mdDisposable = presenter.sendTime();
                            ILog.e("KDFInfo", permission.name + " is granted.用户已经同意该权限");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                            ILog.e("KDFInfo", permission.name + " is denied. More info should be provided.用户拒绝了该权限，没有选中『不再询问』");
                            // Denied but still askable: the screen closes without asking again.
                            finish();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ILog.e("KDFInfo", permission.name + " is denied.// 用户拒绝了该权限，并且选中『不再询问』");
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                UIHelper.ToastMessage(SplashActivity.this, "请授权访问手机读取内存权限");
                            }
                            // Permanently denied: the system's app details page for this package
                            // is opened so the user can grant access there, then this screen
                            // closes.
                            Uri packageURI = Uri.parse("package:" + DeviceUtil.getPackageName(SplashActivity.this));
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            mContext.startActivity(intent);
                            finish();
                        }
                    }
                });

        // Stores pixel size, density, densityDpi and scaledDensity in static ScreenUtil fields for
        // other code to read.
        initScreenInfo();

        EventCollection.uploadMonitorInfo(mContext, EventName.click, EventName.app_open, null, null, null);
    }

    /**
     * 获取screen信息
     */
    private void initScreenInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //分辨率
        ScreenUtil.screenWidth = dm.widthPixels;
        ScreenUtil.screenHeight = dm.heightPixels;
        //密度
        ScreenUtil.densiny = dm.density;
        //密度dpi
        ScreenUtil.densinyDpi = dm.densityDpi;
        //比例因子
        ScreenUtil.scaledDensity = dm.scaledDensity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mdDisposable stays null when the permission was never granted, hence the check.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        if (mpDisposable != null) {
            mpDisposable.dispose();
        }
    }

    /**
     * Disposes the timer before navigating, so it emits no further ticks after the skip.
     */
    @OnClick(R.id.skip_time)
    public void onViewClicked() {
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        presenter.startActivity();

    }

    @Override
    public void skipTime(Long time) {
        // Shows 1 minus the tick value: tick 0 shows "1 跳过" and tick 1 shows "0 跳过".
        skipTime.setText((1 - time) + " 跳过");
    }


    /**
     * SplashView callbacks are left empty.
     */
    @Override
    public void showLoading(String title) {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String msg) {

    }


}
