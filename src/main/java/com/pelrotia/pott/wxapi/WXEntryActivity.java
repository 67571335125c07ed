/*
 * Activity that the WeChat SDK opens to deliver callbacks. onCreate and onNewIntent pass the
 * current intent to IWXAPI.handleIntent, which calls back onReq for messages opened from WeChat
 * and onResp for results of requests this app sent. A request's message extension string is handed
 * to GotoRouter.start, and share results are posted on the default EventBus before the activity
 * closes.
 */
package com.pelrotia.pott.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.jalnovan.main.feature.AppGlobals;
import route.launch.LaunchMode;
import app.filter.ui.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import route.launch.GotoRouter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate from AppGlobals.wxOperator; onNewIntent relies on it already being set.
     */
    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = AppGlobals.wxOperator.getApi();
        final boolean result = api.handleIntent(getIntent(), this);
        MDLog.d("TAG_WX_API","onCreate: " + result);
        // An intent the SDK cannot handle produces no callback to wait for, so the activity closes
        // at once.
        if (!result) finish();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleIntent then reads.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    /**
     * 微信发送的请求将回调到onReq方法
     */
    @Override
    public void onReq(BaseReq req) {
        MDLog.d("TAG_WX_API","onReq: " + req.toString());
        // Expects every incoming request to be a ShowMessageFromWX.Req; its messageExt string
        // becomes the route passed on with LaunchMode.ALWAYS.
        ShowMessageFromWX.Req message= (ShowMessageFromWX.Req)req;
        String info = message.message.messageExt;
        GotoRouter.start(info, LaunchMode.ALWAYS);
        finish();
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果
     */
    @Override
    public void onResp(BaseResp resp) {
        MDLog.d("TAG_WX_API","onResp: " + resp.getType());

        // Mini-program launch responses leave the activity open; all other responses go to
        // EventBus.getDefault().post and then close it.
        if (resp.getType() == 19){//小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
        }else{//其他分享
            MDLog.d("TAG_WX_API","onResp: " + resp.errStr + " " + resp.errCode);
            // Subscribers to BaseResp on the default bus receive the whole result, errCode
            // included.
            EventBus.getDefault().post(resp);
            finish();
        }
    }
}
