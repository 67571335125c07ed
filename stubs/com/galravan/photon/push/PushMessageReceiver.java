// Stand-in for the Photon push SDK's receiver callbacks (vendor SDK, not on Maven Central).
package com.galravan.photon.push;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

public abstract class PushMessageReceiver {

    public void onToken(int type, String token, String from) {
    }

    public void onCommand(int type, int code, String message) {
    }

    /** Returns whether the click was handled; by default it is not. */
    public boolean onNotificationMessageClicked(MoNotify notify) {
        return false;
    }

    /** Returns whether the receiver showed the notification itself; by default it does not. */
    public boolean onNotificationShow(MoNotify notify) {
        return false;
    }

    public void onReceivePassThroughMessage(MoMessage message) {
    }

    public boolean isVivoPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }
}
