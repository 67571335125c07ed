/*
 * On any broadcast it gets, builds a silent, minimum-priority notification with the app's icon and
 * promotes the held service to the foreground under it.
 */
package com.galravan.photon.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Answers the push service's "deamonxservice.foreground" signal: the daemon service goes to the
 * foreground under a silent notification, so it is kept alive with the push service.
 */
public class ForegroundReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "notification.default";
    public static final int NOTIFICATION_ID = 0x5058;

    public final Service service;

    public ForegroundReceiver(Service service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel; it is created only when no channel with
        // this id exists yet, and the id also serves as the channel's visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_MIN));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSilent(true);
        // NOTIFICATION_ID is fixed, so repeated broadcasts replace the same notification instead
        // of adding new ones.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }
}
