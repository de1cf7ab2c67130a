package com.quarerio.www.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {

    /**
     * 子线程 GET 微信接口, 返回内容放在 msg.getData() 的 "result" 里发给 handler.
     * 按 ISO-8859-1 逐字节转成文本, 调用方再把昵称转回 UTF-8
     */
    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    String result = new String(response.body().bytes(), "ISO-8859-1");
                    Message msg = handler.obtainMessage(what);
                    Bundle data = new Bundle();
                    data.putString("result", result);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
