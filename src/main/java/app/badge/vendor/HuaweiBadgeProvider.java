/*
 * Sets the launcher badge count on Huawei launchers by calling the launcher content provider's
 * change_badge method. The Bundle carries the package, the launcher activity's class name and the
 * count. Any failure, such as a launcher without that provider, is printed and ignored.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.badge.BadgeProvider;

public class HuaweiBadgeProvider extends BadgeProvider {
    /**
     * 华为角标处理，通过桌面 ContentProvider 的 change_badge 方法更新角标数量
     */
    @Override
    public void updateBadgeCount(Context context, int count) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The Bundle needs the launcher activity's class name, so an app without a launch
            // intent or component sends nothing.
            if (launchIntent == null) {
                return;
            }
            ComponentName componentName = launchIntent.getComponent();
            if (componentName == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", componentName.getClassName());
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
