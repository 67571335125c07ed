/*
 * Puts the badge count on the notification itself. Reflection reads the notification's
 * extraNotification field and calls its setMessageCount with the count. Where that field or method
 * is missing, the exception is printed and ignored.
 */
package app.badge.vendor;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.badge.BadgeProvider;

public class XiaomiBadgeProvider extends BadgeProvider {
    /**
     * 小米角标处理，角标数量随 Notification 的 extraNotification 一起发出
     */
    @Override
    public void updateNotification(Notification notification, int count) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
