// Stand-in for the vendor player SDK's network-change receiver: registers for connectivity broadcasts and tells its listener.
package com.mm.player.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetWorkStateReceiver extends BroadcastReceiver {
    public Listener listener;

    public NetWorkStateReceiver(Context context) {
        context.getApplicationContext().registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged();
        }
    }

    public interface Listener {
        void onNetworkChanged();
    }
}
