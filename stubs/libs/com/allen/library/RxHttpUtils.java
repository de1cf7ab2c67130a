// Stand-in for RxHttpUtils (com.allen.library): holds the base URL and OkHttpClient and builds the Retrofit APIs from them.
package com.allen.library;

import android.app.Application;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxHttpUtils {
    private static final RxHttpUtils sInstance = new RxHttpUtils();
    // 进行中的请求，cancelAll 时取消
    private static final CompositeDisposable sDisposables = new CompositeDisposable();

    private Context mContext;
    private String mBaseUrl;
    private OkHttpClient mOkClient;
    private Retrofit mRetrofit;

    public static RxHttpUtils getInstance() {
        return sInstance;
    }

    public RxHttpUtils init(Application app) {
        mContext = app;
        return this;
    }

    public static Context getContext() {
        return sInstance.mContext;
    }

    // 全局配置，后接 setBaseUrl / setOkClient
    public RxHttpUtils config() {
        return this;
    }

    public synchronized RxHttpUtils setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = null;
        return this;
    }

    public synchronized RxHttpUtils setOkClient(OkHttpClient okClient) {
        mOkClient = okClient;
        mRetrofit = null;
        return this;
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            // String 先走 scalars（@Body String 原样发送），其余交给 Gson
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(mOkClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public static <K> K createApi(Class<K> cls) {
        return sInstance.retrofit().create(cls);
    }

    public static void addDisposable(Disposable d) {
        sDisposables.add(d);
    }

    public static void removeDisposable(Disposable d) {
        sDisposables.delete(d);
    }

    public static void cancelAll() {
        sDisposables.clear();
    }
}
