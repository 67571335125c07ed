/*
 * Sets the launcher badge count on Samsung launchers by broadcasting a BADGE_COUNT_UPDATE intent.
 * The intent carries the count, the package and the launcher activity's class name, and failures
 * are printed and ignored.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeProvider;

public class SamsungBadgeProvider extends BadgeProvider {
    /**
     * 三星角标处理，通过 BADGE_COUNT_UPDATE 广播更新角标数量
     */
    @Override
    public void updateBadgeCount(Context context, int count) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The broadcast must name the launcher activity's class, so an app without a launch
            // intent or component sends nothing.
            if (launchIntent == null) {
                return;
            }
            ComponentName componentName = launchIntent.getComponent();
            if (componentName == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", componentName.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
