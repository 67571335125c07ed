package com.pelrotia.pott.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

/**
 * Registered by the home screen for connectivity changes. When the network comes back the badge
 * counts, fetched from the server, are refreshed.
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {
    public static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = CommonUtils.isNetworkConnected(context);
        if (now && !connected && AppGlobals.notifyManager != null) {
            AppGlobals.notifyManager.refresh();
        }
        connected = now;
    }
}
