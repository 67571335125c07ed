// Stand-in for the Photon push SDK's notification payload (vendor SDK, not on Maven Central).
package com.galravan.photon.push.notification;

import java.io.Serializable;

public class MoNotify implements Serializable {
    public String title;
    public String desc;
    /** Intent URI of what the notification opens. */
    public String action;
    public long time;
}
