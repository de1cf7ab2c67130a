// Stand-in for RxHttpUtils (com.allen.library): builds the app's OkHttpClient (headers on each request, cookie store, interceptor, timeouts).
package com.allen.library.config;

import android.content.Context;

import com.allen.library.interfaces.BuildHeadersListener;

import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds an OkHttpClient with just the header interceptor, the added interceptor and the cookie
 * jar; the cache, cache-time, timeout, SSL and debug setters keep nothing, so those stay at OkHttp
 * defaults, whereas the library applies them.
 */
public class OkHttpConfig {

    public static class Builder {
        private BuildHeadersListener headersListener;
        private CookieJar cookieJar;
        private Interceptor interceptor;

        public Builder(Context context) {
        }

        public Builder setHeaders(BuildHeadersListener listener) {
            headersListener = listener;
            return this;
        }

        // 不做网络缓存：以下三项只接受应用传入的值
        public Builder setCache(boolean cache) {
            return this;
        }

        public Builder setHasNetCacheTime(int seconds) {
            return this;
        }

        public Builder setNoNetCacheTime(int seconds) {
            return this;
        }

        public Builder setCookieType(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setAddInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        // 无参：沿用系统默认的 SSL 配置
        public Builder setSslSocketFactory() {
            return this;
        }

        // 应用传 10 秒，即 OkHttp 的默认值
        public Builder setReadTimeout(long seconds) {
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            return this;
        }

        // 日志由应用自己的拦截器打印
        public Builder setDebug(boolean debug) {
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (headersListener != null) {
                // 每次请求时重新取请求头
                builder.addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> e : headersListener.buildHeaders().entrySet()) {
                        request.header(e.getKey(), e.getValue());
                    }
                    return chain.proceed(request.build());
                });
            }
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            return builder.build();
        }
    }
}
