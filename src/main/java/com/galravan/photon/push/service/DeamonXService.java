/*
 * Runs a service that cannot be bound. When it is created, it listens on the app-local broadcast
 * bus for the "deamonxservice.foreground" action and then sends "xservice.foreground" on that same
 * bus. The receiver object is built in the constructor, registered in onCreate and unregistered in
 * onDestroy, so onDestroy depends on onCreate having run first.
 */
package com.galravan.photon.push.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DeamonXService extends Service {

    public BroadcastReceiver receiver;
    public LocalBroadcastManager localBroadcastManager;

    public DeamonXService() {
        // Built before onCreate so that the same instance can be registered there and later
        // removed in onDestroy.
        receiver = new ForegroundReceiver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MDLog.i("MoPush-", "DeamonXService init");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The filter and the broadcast below both go through LocalBroadcastManager, so neither
        // leaves this process.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("deamonxservice.foreground"));
        Intent intent = new Intent("xservice.foreground");
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // Each start is passed to VdsAgent first, and then the platform default chooses the
        // restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service can only be started.
        return null;
    }
}
