package com.pelrotia.pott;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.jalnovan.main.feature.AppGlobals;

/** WeChat on the device for a test: installed, and it keeps the requests the app sends it (the next start of the app forgets it). */
public final class WeChat {
    public final List<BaseReq> sent = new ArrayList<>();

    public static WeChat install() {
        WeChat weChat = new WeChat();
        IWXAPI sdk = AppGlobals.wxOperator.api;
        AppGlobals.wxOperator.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isWXAppInstalled")) {
                        return true;
                    }
                    if (method.getName().equals("sendReq")) {
                        return weChat.sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(sdk, args);
                });
        return weChat;
    }
}
