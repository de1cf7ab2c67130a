// Stand-in for RxHttpUtils (com.allen.library): a CookieJar that keeps cookies in SharedPreferences, per host.
package com.allen.library.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieJar {
    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("rxhttp_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> kept = new LinkedHashMap<>();
        for (Cookie c : read(url)) {
            kept.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
        }
        for (Cookie c : cookies) {
            kept.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie c : kept.values()) {
            if (c.expiresAt() > System.currentTimeMillis()) {
                sb.append(c).append('\n');
            }
        }
        sp.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (Cookie c : read(url)) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                list.add(c);
            }
        }
        return list;
    }

    // 每行一个 Set-Cookie 形式的文本
    private List<Cookie> read(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (String line : sp.getString(url.host(), "").split("\n")) {
            Cookie c = Cookie.parse(url, line);
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }
}
