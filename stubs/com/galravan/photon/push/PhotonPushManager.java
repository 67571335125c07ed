// Stand-in for the Photon push SDK's manager (vendor push service, not on Maven Central): no push server is reached; it keeps the
// receiver, the alias and the shown/clicked notifications.
package com.galravan.photon.push;

import android.content.Context;
import android.content.Intent;

import com.galravan.photon.push.notification.MoNotify;

import java.util.ArrayList;
import java.util.List;

public class PhotonPushManager {

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private String appId;
    private PushMessageReceiver receiver;
    private boolean registered;
    private String alias;
    private final List<MoNotify> shown = new ArrayList<>();
    private final List<MoNotify> clicked = new ArrayList<>();

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.receiver = receiver;
    }

    public void register() {
        registered = receiver != null;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void unAlias(String alias) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
    }

    public void onPushShow(MoNotify notify, boolean shownByApp) {
        if (notify != null) {
            shown.add(notify);
        }
    }

    public void onPushClick(MoNotify notify) {
        if (notify != null) {
            clicked.add(notify);
        }
    }

    /** Records a click when the intent was opened from a push notification. */
    public void logPushClick(Intent intent) {
        if (intent == null) {
            return;
        }
        Object notify = intent.getSerializableExtra("notify");
        if (notify instanceof MoNotify) {
            clicked.add((MoNotify) notify);
        }
    }
}
