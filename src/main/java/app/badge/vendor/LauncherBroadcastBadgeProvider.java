/*
 * Reports the badge count by broadcasting a launcher action intent with the package name, launcher
 * activity class and count. Any failure is caught and printed.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeProvider;

public class LauncherBroadcastBadgeProvider extends BadgeProvider {
    /**
     * vivo 角标处理，通过桌面广播更新角标数量
     */
    @Override
    public void updateBadgeCount(Context context, int count) {
        try {
            // The launch intent gives the activity class the launcher shows; without a launcher
            // activity or component the method returns and sends nothing.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null) {
                return;
            }
            ComponentName componentName = launchIntent.getComponent();
            if (componentName == null) {
                return;
            }
            String launcherClassName = componentName.getClassName();
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launcherClassName);
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
