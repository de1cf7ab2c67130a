/*
 * Stands in for the app's WXAPI with a dynamic proxy and records what is sent. install swaps in a
 * proxy that answers every boolean method true and every int method 0, and keeps each
 * SendMessageToWX.Req passed to sendReq in sent. reply delivers a response the way the SDK hands
 * it to the app: a response bundle plus the SDK's extras, given to a freshly built entry activity.
 */
package com.quarerio.www.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarerio.www.application.MyApplicationLike;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** WeChat installed on the phone, for tests: the app's WXAPI answers installed and keeps the messages sent to it. */
public class WeChat {
    /**
     * Every message request the app sent, oldest first.
     */
    public final List<SendMessageToWX.Req> sent = new ArrayList<>();

    public static WeChat install() {
        WeChat weChat = new WeChat();
        // Replaces the static field, so the proxy stays installed for later code until the field
        // is set again.
        MyApplicationLike.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq") && args[0] instanceof SendMessageToWX.Req) {
                        weChat.sent.add((SendMessageToWX.Req) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    // Methods returning other types get null.
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        return weChat;
    }

    /** WeChat's answer as the SDK delivers it to the app's entry screen (wxapi), which it starts. */
    public static <T extends Activity> T reply(BaseResp resp, Class<T> entry) {
        Bundle b = new Bundle();
        // The response writes its own fields into the bundle, which becomes the entry screen's
        // extras.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The entry screen is built and run through setup on its own, apart from any Phone stack,
        // and is returned for checks.
        return Robolectric.buildActivity(entry, new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(b)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))).setup().get();
    }

    /**
     * Null until something has been sent.
     */
    public SendMessageToWX.Req last() {
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }
}
