/*
 * Base for vendor badge strategies; both hooks do nothing by default, so subclasses override only
 * the channel they use.
 */
package app.badge;

import android.app.Notification;
import android.content.Context;

public abstract class BadgeProvider {

    /**
     * 更新角标数量
     */
    public void updateBadgeCount(Context context, int count) {
    }

    /**
     * 更新 Notification 上的角标数量
     */
    public void updateNotification(Notification notification, int count) {
    }


}
