/*
 * Holds process-wide state in static fields and initializes third-party SDKs and the HTTP client
 * when the app starts. Tinker builds this delegate with the real Application, which is kept in
 * mContext and made static in onCreate for getApplicationLike. onBaseContextAttached runs first,
 * installing MultiDex and Tinker. onCreate then runs the init steps in a fixed order. initSDK
 * restores the token and login flag from shared preferences, and the HTTP header listener built in
 * initHttp reads the static token each time it builds headers, so a later change to token reaches
 * later requests.
 */
package com.quarerio.www.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.allen.library.interfaces.BuildHeadersListener;
import com.android.sdklibrary.admin.KDFInterface;
import com.bugtags.library.Bugtags;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.ErrorInterceptor;
import com.quarerio.www.constants.Global;
import com.quarerio.www.crash.CrashHandler;
import com.quarerio.www.utils.Util;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 用于初始化
 *
 */
public class MyApplicationLike extends DefaultApplicationLike {
    /**
     * Sent as "Bearer " + token in every request's Authorization header; until a saved or new
     * value is set, the header carries "Bearer " with nothing after it.
     */
    public static String token = "";
    /**
     * 当前登录用户的手机号
     */
    public static String mobile = "";
    /**
     * Restored from the "ly_state_int" preference in initSDK, 0 when that key is absent.
     */
    public static int state;
    /**
     * 应用上下文信息
     */
    private final Application mContext;
    /**
     * 获取全局context
     */
    private static Application application;
    public static IWXAPI iwxapi;
    /**
     * Set to true only in initSDK, when a saved token is non-empty; nothing in this class sets it
     * back to false.
     */
    public static boolean isLogin;

    // 得到各种全局的参数
    public static int shoppingCartSize;

    /**
     * Nothing in this class assigns it, so it stays null until other code sets it.
     */
    public static UserInfoBean userInfo;

    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);

        mContext = application;
    }



    @Override
    public void onCreate() {
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);

        // The static copy is assigned here, so getApplicationLike returns null before onCreate and
        // the Application afterwards.
        application = mContext;
        super.onCreate();

        init();
        //初始UI和SDK配置
        initSDK();
        initHttp();
        initRichText();
        initBox();
        initBugtags();
        initCrash();
        initSensorsData();

    }

    private void initBugtags() {
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", mContext, Bugtags.BTGInvocationEventNone);
    }

    private void initBox() {
    }

    private void initCrash() {
        // 捕获不能捕获的异常
        CrashHandler.getInstance().init(mContext);
    }

    private void initRichText() {

        RichText.initCacheDir(mContext);

    }

    private void init() {
        Util.initNotificationManager(mContext);
        // The same app id is used both to create the WeChat API object and to register it.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
    public static Application getApplicationLike() {
        return application;
    }
    /**
     * RxHttpUtils 初始化及相关配置
     */
    private void initHttp() {
        // Called before Global.mBaseUrl and Global.isDebug are read further down in this method.
        Global.init();
        OkHttpClient mOkHttpClient = new OkHttpConfig.Builder(mContext)
                .setHeaders(new BuildHeadersListener() {
                    @Override
                    public Map<String, String> buildHeaders() {
                        // A new map is built on each call, so the token value current at that
                        // moment is used rather than the one present at startup.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization", "Bearer " + token);
                        headers.put("source", "Android");
                        return headers;
                    }
                })
                .setCache(false)
                .setHasNetCacheTime(10)
                .setNoNetCacheTime(3600)
                //设置持久Cookie
                .setCookieType(new SPCookieStore(mContext))
                .setAddInterceptor(new ErrorInterceptor())
                .setSslSocketFactory()
                .setReadTimeout(10L)
                .setWriteTimeout(10L)
                .setConnectTimeout(10L)
                .setDebug(Global.isDebug)
                .build();
        // The client built above is handed to RxHttpUtils together with the base URL, so every
        // request made through RxHttpUtils shares these headers, cookies and timeouts.
        RxHttpUtils.getInstance()
                .init(mContext)
                .config()
                .setBaseUrl(Global.mBaseUrl)
                .setOkClient(mOkHttpClient);

    }

    /*
     *  第三方SDK初始化
     */
    private void initSDK() {

        state = Util.getSharedPreferences(mContext, "ly_state_int", 0);
        // Returns "" when no token is saved, so isLogin stays false for a first launch.
        token = Util.getSharedPreferences(mContext, "ly_token", "");
        if (Util.isNotEmpty(token)) {
            isLogin = true;
        }

        KDFInterface.getInstance().init(mContext,"YOUR_KDF_APP_KEY");
    }

    /*
     * 初始化神策数据收集
     */
    private void initSensorsData() {
        // Picks the analytics server URL from the debug flag, so debug and release builds report
        // to different endpoints.
        final String SA_SERVER_URL = Global.isDebug ? "测试地址的url" : "正式地址的url";
        

        // Any exception while setting up analytics is caught and printed, so startup continues
        // without tracking.
        try {
            SensorsDataAPI.sharedInstance(mContext, new SAConfigOptions(SA_SERVER_URL));
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);//$AppStart
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);//$AppEnd
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);//$AppViewScreen
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);//$AppClick
            // Auto-tracking covers only the four event types added above.
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);//开启全埋点
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs in the attach phase, before onCreate, and before Beta.installTinker is called.
        MultiDex.install(base);

        Beta.installTinker(this);
    }

    /**
     * register ActivityLifeCycleCallback
     *
     * @param callback
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Forwards to the wrapped Application, because this delegate is not itself an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
