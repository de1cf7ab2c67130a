/*
 * Runs as an OkHttp interceptor that logs each request, the time and headers of its response, and
 * the full body text. It also stores the body of user info replies in SPUtils under userInfoJson,
 * then passes on a response rebuilt from that text.
 */
package com.quarerio.www.constants;

import android.util.Log;

import com.allen.library.utils.SPUtils;
import com.quarerio.www.utils.ILog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 记录请求与响应日志，并缓存用户信息接口的返回内容
 *
 */
public class ErrorInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ILog.e("ErrorInterceptor", "request:" + request.toString());
        long t1 = System.nanoTime();
        okhttp3.Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        // Nanoseconds are divided by 1e6 to get milliseconds, so 12,345,678 ns prints as 12.3ms.
        ILog.e("ErrorInterceptor", String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        String content = null;
        MediaType mediaType = null;
        try {
            mediaType = response.body().contentType();
            content = response.body().string();
            // This is a substring match on the path, so any URL containing api/userIndex, from
            // ApiService or ApiServiceII, overwrites the cached copy.
            if (request.url().url().getPath().contains("api/userIndex")) {
                Log.w("aaaaaa", "user info update\n" + content);
                SPUtils.put("userInfoJson", content);
            }
        } catch (IOException e) {
            // 读取中断时把错误交给调用方，而不是用空内容重建响应
            throw e;
        }

        ILog.eLong(content);
        // 响应体只能读取一次，需用读出的内容重新构建
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
