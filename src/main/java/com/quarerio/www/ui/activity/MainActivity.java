/*
 * Hosts the four bottom tabs: checkPage adds each tab fragment to fl_main_content once and later
 * only hides or shows it, so fragments keep their state between switches. Taps, the jumpToTab
 * extra in onNewIntent and results of request 1001 all reach checkPage through onViewClicked,
 * which records the tab in rbIndex. On startup it registers a share receiver, asks the presenter
 * for a version check and, for a logged-in user with a token, loads user info that reveals an ad
 * banner. Accepting an update binds DownLoadService and feeds its progress to the update dialog
 * every 100 ms; onDestroy releases the binding, the polling and the receiver.
 */
package com.quarerio.www.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.android.sdklibrary.admin.KDFBuilder;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.bean.VersionUpdataBean;
import com.quarerio.www.broadcast.KDFShareReceiver;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.systembartint.StatusBarUtil;
import com.quarerio.www.ui.activity.presenter.MainPresenterImpl;
import com.quarerio.www.ui.activity.view.MainView;
import com.quarerio.www.ui.fragment.HomeFragment;
import com.quarerio.www.ui.ui.found.MGMFragment;
import com.quarerio.www.ui.ui.member.MemberFragment;
import com.quarerio.www.ui.ui.user.UserFragment;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.EventCollection;
import com.quarerio.www.utils.EventName;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.versionUpdate.DownLoadService;
import com.quarerio.www.widget.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.rb_main_homepage)
    RadioButton rbMainHomepage;
    @BindView(R.id.rb_main_order)
    RadioButton rbMainOrder;
    @BindView(R.id.rb_main_uererinfo)
    RadioButton rbMainUererinfo;
    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    @BindView(R.id.rb_main_safe)
    RadioButton rb_main_safe;
    @BindView(R.id.iv_test)
    ImageView iv_test ;
    @BindView(R.id.rg_main_tab)
    RadioGroup rg_main_tab;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Progress polling subscription from showProgress; onDestroy disposes it.
     */
    private Disposable disposable;
    MainPresenterImpl presenter;
    private FragmentManager fm;
    /**
     * Shared by hideFragment, onViewClicked and checkPage; each call overwrites it with a new
     * transaction.
     */
    private FragmentTransaction fts;
    private HomeFragment homeFragment;
    private MGMFragment mgmFragment;
    private UserFragment userFragment;
    private MemberFragment memberFragment;
    private View lastVB;
    private DownLoadService.DownloadBinder downloadBinder;
    /**
     * Result of bindService in upApk; onDestroy unbinds only when it is true.
     */
    private boolean bound;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    private long lastTime ;
    /**
     * Tab code read by onActivityResult: 1 home, 2 member, 3 MGM, 4 user. It differs from the
     * checkPage argument, which runs 0 to 3 in another order.
     */
    private int rbIndex = 1 ;

    @Override
    protected void initPresenter() {
        // Registered here and unregistered in onDestroy when non-null.
        mKDFShareReceiver = new KDFShareReceiver();
        registerReceiver(mKDFShareReceiver, new IntentFilter(KDFBuilder.action));

        presenter = new MainPresenterImpl(this, this);
    }


    @Override
    protected void iniView() {
        // fm must be set before onViewClicked below, because hideFragment and checkPage begin
        // transactions on it.
        fm = getSupportFragmentManager();

        rbMainHomepage.setChecked(true);
        // The handler is called directly because setChecked does not fire the click binding; this
        // shows the home tab on startup.
        onViewClicked(rbMainHomepage);

        presenter.versionControl();
        // User info is requested only when the login flag is set and a token is present.
        if (MyApplicationLike.isLogin && !TextUtils.isEmpty(MyApplicationLike.token)) {
            // 用户信息
            RxHttpUtils
                    .createApi(ApiService.class)
                    .userIndex()
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<UserInfoBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            ILog.e(errorMsg);
                        }

                        @Override
                        protected void onSuccess(UserInfoBean userInfoBean) {
                            // A non-200 reply leaves userInfo and the banner as they were.
                            if (userInfoBean.getCode() != 200) {
                                return;
                            }
                            MyApplicationLike.userInfo = userInfoBean;
                            // The banner appears only once userInfo is stored, which the iv_ad tap
                            // reads to build its link.
                            rlAd.setVisibility(View.VISIBLE);
                        }
                    });
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Set in versionControlSuccess and read by onServiceConnected to decide whether to start
     * polling.
     */
    private UpdateDialog updateDialog;

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is kept so showProgress can read the download progress from it.
            downloadBinder = (DownLoadService.DownloadBinder) iBinder;
            ILog.e("-----", downloadBinder.getProgress() + "");

            if (updateDialog != null) {
                // The dialog is passed as the DataCallBack, so it receives each polled progress
                // value.
                showProgress(updateDialog);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * BIND_AUTO_CREATE starts DownLoadService if needed and passes the download address as the url
     * extra; polling begins in onServiceConnected.
     */
    private void upApk(String url) {
        Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("url", url);
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        UIHelper.ToastMessage(this, "开始下载");
    }

    /**
     * Receives the integer download progress on the main thread.
     */
    public interface DataCallBack {
        void requestSuccess(int result);
    }

    /**
     * 每100毫秒读取一次下载进度并回调
     *
     * @param dataCallBack
     */
    private void showProgress(final DataCallBack dataCallBack) {
         // interval ticks on RxJava's computation scheduler and observeOn moves each tick to the
         // main thread; ticks before the binder arrives are skipped, and callback exceptions are
         // printed so polling keeps running.
         this.disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            if (downloadBinder != null) {
                                dataCallBack.requestSuccess(downloadBinder.getProgress());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void versionControlSuccess(VersionUpdataBean bean) {
        // Only an IsUpdate of exactly T goes on; a null bean or any other value shows no dialog.
        if (bean == null || !bean.getIsUpdate().equals("T")) {
            return;
        }

        boolean isForce = bean.getIsForceUpdate().equals("T");
        final String updateUrl = bean.getUpdateUrl();
        String title = bean.getTitle();
        String content = bean.getContent();
        String bottomContent = bean.getBottomContent();

        updateDialog = new UpdateDialog(this, isForce, title, content, bottomContent);
        updateDialog.setCanceledOnTouchOutside(false);
        // A forced update also ignores the back key; outside touches never dismiss either kind.
        if (isForce) {
            updateDialog.setCancelable(false);
        }

        updateDialog.show();
        updateDialog.setDialogClickListener(new UpdateDialog.onDialogClickListener() {
            @Override
            public void confirm() {
                // Confirm starts the download; cancel runs no code here.
                upApk(updateUrl);
            }

            @Override
            public void cancel() {

            }
        });
    }


    /**
     * Accepts positions 0 to 3. hideFragment first commits a separate transaction that hides every
     * created fragment, then this transaction adds the chosen fragment on first use or shows it
     * afterwards. Any other value commits an empty transaction and leaves every tab hidden.
     */
    public void checkPage(int rb_id) {
        hideFragment();
        fts = fm.beginTransaction();
        switch (rb_id) {
            case 0:
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fts.add(R.id.fl_main_content, homeFragment);
                } else {
                    fts.show(homeFragment);
                }
                rbIndex = 1;
                // setChecked keeps the radio group in step when a tab is chosen from code, not by
                // a tap.
                rbMainHomepage.setChecked(true);
                EventCollection.uploadMonitorInfo(mContext, EventName.click, EventName.app_tab, null, "首页", null);

                break;
            case 1:
                Util.saveSharedPreferences(this, "isFirstMgm", false);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                if (mgmFragment == null) {
                    mgmFragment = new MGMFragment();
                    fts.add(R.id.fl_main_content, mgmFragment);
                } else {
                    fts.show(mgmFragment);
                }
                // For example checkPage(1) stores 3, which onActivityResult maps back to
                // rbMainOrder.
                rbIndex = 3;
                rbMainOrder.setChecked(true);
                EventCollection.uploadMonitorInfo(mContext, EventName.click, EventName.app_tab, null, "好物圈", null);
                break;

            case 2:
                // Without login, LoginBeforeActivity opens and the home tab is shown instead; the
                // nested checkPage(0) commits its own transaction, so the return skips the commit
                // below.
                if (!MyApplicationLike.isLogin) {
                    Util.startActivity(this, LoginBeforeActivity.class);
                    checkPage(0);
                    return;
                }
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                if (memberFragment == null) {
                    memberFragment = new MemberFragment();
                    fts.add(R.id.fl_main_content, memberFragment);
                } else {
                    fts.show(memberFragment);
                }
                rbIndex = 2;
                rb_main_safe.setChecked(true);
                EventCollection.uploadMonitorInfo(mContext, EventName.click, EventName.app_tab, null, "会员", null);
                break;
            case 3:
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    fts.add(R.id.fl_main_content, userFragment);
                } else {
                    fts.show(userFragment);
                }
                rbIndex = 4;
                rbMainUererinfo.setChecked(true);
                EventCollection.uploadMonitorInfo(mContext, EventName.click, EventName.app_tab, null, "我的", null);

                break;
        }
        fts.commit();
    }

    @OnClick({R.id.rb_main_homepage, R.id.rb_main_order, R.id.rb_main_safe, R.id.rb_main_uererinfo})
    public void onViewClicked(View v) {
        hideFragment();
        fts = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.rb_main_homepage:
                checkPage(0);
                break;
            case R.id.rb_main_order:
                checkPage(1);
                break;
            case R.id.rb_main_safe:
                checkPage(2);
                break;
            case R.id.rb_main_uererinfo:
                checkPage(3);
                break;
        }
        lastVB = v;
    }

    @OnClick({R.id.iv_close, R.id.iv_ad, R.id.rl_ad})
    public void adClick(View v) {
        // rl_ad is bound as well but matches no case, so a tap on the banner background does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                rlAd.setVisibility(View.GONE);
                break;
            case R.id.iv_ad:
                // Users not both logged in and in full state go to LoginBeforeActivity, and the
                // banner stays visible.
                if (!CangShuMemberUtils.isLoginAndFullState(MainActivity.this)) {
                    Util.startActivity(MainActivity.this, LoginBeforeActivity.class);
                    return;
                }

                rlAd.setVisibility(View.GONE);
                // The link carries the user's code from userInfo and the current token as query
                // parameters.
                String url = "https://h5.shop.example/index/#/pagesA/invitation/invitation?code=" +
                        MyApplicationLike.userInfo.getData().getUser().getCode() +
                        "&token=" + MyApplicationLike.token;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Util.startActivity(MainActivity.this, WebViewActivity.class, bundle);

                break;
        }
    }

    private void hideFragment() {
        // Fragments still null were never added, so they are skipped; the hides commit in their
        // own transaction.
        fts = fm.beginTransaction();
        if (homeFragment != null) {
            fts.hide(homeFragment);
        }
        if (mgmFragment != null) {
            fts.hide(mgmFragment);
        }
        if (userFragment != null) {
            fts.hide(userFragment);
        }
        if (memberFragment != null) {
            fts.hide(memberFragment);
        }
        fts.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whenever upApk bound, connected yet or not. The connection is dropped afterwards.
        if (bound) {
            unbindService(connection);
            connection = null;
        }
        // Stops the progress polling; it is null when no download was connected.
        if (disposable != null) disposable.dispose();
        // Unregisters the receiver registered in initPresenter.
        if (mKDFShareReceiver != null) unregisterReceiver(mKDFShareReceiver);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 1500 ms exit: a press at 10000 toasts, one at 11200 (1200 later)
        // finishes, while one at 12000 (2000 later) only toasts again and starts a new window.
        if ((currentTime - lastTime) < 1500) {
            finish();
        } else {
            lastTime = currentTime;
            UIHelper.ToastMessage(this, "再点一次退出程序");
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String jumpToTab = intent.getStringExtra("jumpToTab");
        ILog.e(jumpToTab + "------------");

        // Matching uses contains, so several digits act in order: an extra of 12 shows the home
        // tab, then the order tab, and ends on the order tab.
        if (jumpToTab != null) {
            if (jumpToTab.contains("1")) {
                onViewClicked(rbMainHomepage);
                rbMainHomepage.setChecked(true);
            }
            if (jumpToTab.contains("2")) {
                onViewClicked(rbMainOrder);
                rbMainOrder.setChecked(true);
            }
            if (jumpToTab.contains("3")) {
                onViewClicked(rb_main_safe);
                rb_main_safe.setChecked(true);
            }
            if (jumpToTab.contains("4")) {
                onViewClicked(rbMainUererinfo);
                rbMainUererinfo.setChecked(true);
            }
        }
    }

    private KDFShareReceiver mKDFShareReceiver ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // RESULT_OK goes to the user tab. Any other result returns to the tab saved in rbIndex,
            // and an unmatched rbIndex leaves the current tab.
            if (resultCode == RESULT_OK) {
                onViewClicked(rbMainUererinfo);
                rbMainUererinfo.setChecked(true);
            } else {
                // rbIndex holds the tab last chosen through checkPage; its initial value of 1
                // restores the home tab.
                switch (rbIndex){
                    case 1:
                        onViewClicked(rbMainHomepage);
                        rbMainHomepage.setChecked(true);
                        break;
                    case 2:
                        onViewClicked(rb_main_safe);
                        rb_main_safe.setChecked(true);
                        break;
                    case 3:
                        onViewClicked(rbMainOrder);
                        rbMainOrder.setChecked(true);
                        break;
                    case 4:
                        onViewClicked(rbMainUererinfo);
                        rbMainUererinfo.setChecked(true);
                        break;
                        default:

                }
            }
        }
    }
}
