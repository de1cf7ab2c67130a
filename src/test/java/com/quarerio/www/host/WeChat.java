package com.quarerio.www.host;

import com.quarerio.www.application.MyApplicationLike;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** WeChat installed on the phone, for tests: the app's WXAPI answers installed and keeps the messages sent to it. */
public class WeChat {
    public final List<SendMessageToWX.Req> sent = new ArrayList<>();

    public static WeChat install() {
        WeChat weChat = new WeChat();
        MyApplicationLike.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq") && args[0] instanceof SendMessageToWX.Req) {
                        weChat.sent.add((SendMessageToWX.Req) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        return weChat;
    }

    public SendMessageToWX.Req last() {
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }
}
