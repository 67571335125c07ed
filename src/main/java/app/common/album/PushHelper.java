/*
 * Sets up push notifications. init creates the default channel on Android 8.0 and later, installs
 * a push receiver, registers the device and binds the stored user's uid as the alias. Each
 * displayed push is parsed for a goto payload and wrapped in a broadcast to
 * NotificationClickReceiver. It is then either shown as a notification or turned into an
 * AddFeedEvent. lastNotificationId holds the most recent id. updateBadge refreshes the badge count
 * only while the app is in the foreground with a BaseActivity on top.
 */
package app.common.album;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.PushMessageReceiver;
import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.utils.NotificationClickReceiver;

import app.badge.BadgeManager;
import app.common.state.AppState;
import com.pelrotia.pott.core.mine.db.DaoManager;
import com.pelrotia.pott.common.event.AddFeedEvent;
import app.jalnovan.main.feature.AppGlobals;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class PushHelper {

    public void init(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建一个渠道
            String CHANNEL_ID = "notification.default";
            String CHANNEL_NAME = "默认通知";
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when absent, so repeated init calls leave an existing
            // channel as it is.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("消息推送默认通知类别");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableVibration(true);
                // The pattern alternates off and on times in milliseconds: wait 50, then vibrate
                // 100.
                channel.setVibrationPattern(new long[]{50, 100});
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Token and command callbacks are left empty. Only clicks, display and the per-channel
        // switches are customized.
        PhotonPushManager.getInstance().init(application, "YOUR_PHOTON_APP_ID", new PushMessageReceiver() {
            @Override
            public void onToken(int type, String token, String from) {
            }

            @Override
            public void onCommand(int type, int code, String message) {
            }

            @Override
            public boolean onNotificationMessageClicked(MoNotify moNotify) {
                // Reports the click to the push manager before the default click handling runs.
                PhotonPushManager.getInstance().onPushClick(moNotify);
                MDLog.d("PushManager", "onNotificationMessageClicked: ");
                return super.onNotificationMessageClicked(moNotify);
            }

            @Override
            public boolean onNotificationShow(MoNotify moNotify) {
                NotificationManager notifyMgr = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                String actionName = "";
                Intent intent = null;
                try {
                    // The push action is an intent URI whose extras carry a goto JSON string, and
                    // its "a" field names the action. For example, goto {"a":"x"} yields
                    // actionName "x". A missing "a" throws.
                    intent = Intent.parseUri(moNotify.action, 0);
                    String gotoJson = intent.getExtras().getString("goto");
                    JSONObject jsonObject = new JSONObject(gotoJson);
                    actionName = jsonObject.getString("a");
                } catch (Exception e) {
                    // actionName is assigned last in the try, so any parse failure leaves it
                    // empty. The method then returns false and builds no notification.
                    if (StringUtils.isEmpty(actionName)) {
                        return false;
                    }
                }
                final Intent clickIntent = new Intent(application, NotificationClickReceiver.class);
                // The raw goto string and the notify object are passed on for the click receiver
                // to act on.
                clickIntent.putExtra("goto", intent.getExtras().getString("goto"));
                clickIntent.putExtra("notify", moNotify);
                // The push's time serves as both request code and notification id, the id
                // NotificationClickReceiver clears when the notification is tapped.
                lastNotificationId = (int) moNotify.time;
                VdsAgent.onPendingIntentGetBroadcastBefore(application, lastNotificationId, clickIntent, 0);
                // With flags 0, a later push whose intent matches and whose request code is the
                // same gets back the existing PendingIntent, which keeps its old extras.
                PendingIntent p = PendingIntent.getBroadcast(application, lastNotificationId, clickIntent, 0);
                VdsAgent.onPendingIntentGetBroadcastAfter(application, lastNotificationId, clickIntent, 0, p);
                // A description containing this fixed phrase posts an AddFeedEvent instead of a
                // notification, and the PendingIntent built above is not attached to anything in
                // that case.
                if (moNotify.desc.contains("完成任务")) {
                    EventBus.getDefault().post(new AddFeedEvent());
                } else if (p != null) {
                    // onPushShow is reported only on the branch that actually posts a
                    // notification.
                    PhotonPushManager.getInstance().onPushShow(moNotify, true);
                    Notification notification =
                            new NotificationCompat.Builder(AppGlobals.context)
                                    .setSmallIcon(R.drawable.status)
                                    .setContentTitle(moNotify.title)
                                    .setContentText(moNotify.desc)
                                    .setChannelId("notification.default")
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setContentIntent(p)
                                    .setAutoCancel(true)
                                    .build();


                    notifyMgr.notify(lastNotificationId, notification);
                    VdsAgent.onNotify(notifyMgr, lastNotificationId, notification);
                    // Hands the shown notification to BadgeManager.
                    BadgeManager.INSTANCE.setNotification(notification);
                }
                // Runs for every push that got past parsing, including the AddFeedEvent case.
                updateBadge();
                return true;
            }

            @Override
            public boolean isVivoPushOpen() {
                return true;
            }

            @Override
            public boolean isMeizuPushOpen() {
                return false;
            }

            @Override
            public boolean isMiPushOpen() {
                return true;
            }

            @Override
            public boolean isHuaweiPushOpen() {
                return true;
            }

            @Override
            public boolean isOppoPushOpen() {
                return true;
            }

            @Override
            public void onReceivePassThroughMessage(MoMessage message) {
                super.onReceivePassThroughMessage(message);
            }
        });

        PhotonPushManager.getInstance().register();
        // An alias is set at startup only when a stored user with a non-empty uid exists.
        User user = AppGlobals.daoManager.getUser();
        String uid = "";
        if (user != null) {
            uid = user.getUid();
        }
        if (!TextUtils.isEmpty(uid)) {
            bindAlias(uid);
        }
    }

    /**
     * Id of the most recently shown notification: the push time narrowed to int. It starts at 0
     * and each push overwrites it.
     */
    public int lastNotificationId = 0;

    public final void updateBadge() {
        Activity activity = AppGlobals.getTopActivity();
        // instanceof is false for null, so a missing top activity also returns early here.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        if (AppState.isForeground) {
            BadgeManager.INSTANCE.setBadgeNumber();
        }
    }

    public void bindAlias(String userId) {
        MDLog.i("PushManager", "alias = " + userId);
        // Sets the push alias to the user id, so pushes can be addressed to this user. init calls
        // it with the stored uid.
        PhotonPushManager.getInstance().setAlias(userId);
    }
}
