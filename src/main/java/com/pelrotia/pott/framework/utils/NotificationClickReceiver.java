/*
 * Handles a tap on a pushed notification: reports it to VdsAgent, passes the MoNotify from the
 * intent's notify extra to the push manager, lets GotoRouter act on the intent, then lowers the
 * badge count.
 */
package com.pelrotia.pott.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeManager;

import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.notification.MoNotify;
import com.growingio.android.sdk.autoburry.VdsAgent;
import route.launch.GotoRouter;

/**
 * 统一点击通知的receiver
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // The extra must be present, because notify is dereferenced below.
        MoNotify notify = (MoNotify) intent.getSerializableExtra("notify");
        PhotonPushManager.getInstance().onPushClick(notify);
        GotoRouter.handleIntent(intent);
        // 调整badge数
        BadgeManager.INSTANCE.reduceBadgeNumber((int) notify.time);
    }
}
