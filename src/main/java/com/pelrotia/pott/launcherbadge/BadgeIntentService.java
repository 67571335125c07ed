/*
 * Cancels this app's notifications on IntentService's single worker thread. Each started intent
 * carries a "notification_id" extra, and onHandleIntent cancels either that one id or all
 * notifications. onStart must look up the NotificationManager before it hands the intent to the
 * queue.
 */
package com.pelrotia.pott.launcherbadge;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 通知服务
 */
public class BadgeIntentService extends IntentService {

    /**
     * Default notification manager.
     */
    public NotificationManager notificationManager;

    public BadgeIntentService() {
        // Names the worker thread that runs onHandleIntent.
        super("BadgeIntentService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent, or a manager not yet fetched by onStart, makes the call a no-op.
        if (intent == null || notificationManager == null) {
            return;
        }
        // notification_id 为 -1 时取消全部通知
        int notificationId = intent.getIntExtra("notification_id", 0);
        if(notificationId == -1){
            notificationManager.cancelAll();
        }else{
            // An intent without the extra cancels id 0.
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        VdsAgent.onServiceStart(this, intent, startId);
        // set before the intent is queued: the worker thread may handle it at once
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }
}
