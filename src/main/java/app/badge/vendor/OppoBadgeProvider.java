/*
 * Sets the launcher badge count on OPPO launchers through a content-provider call that carries
 * only the count. Unlike the Huawei and Samsung providers it names no activity, and failures are
 * printed and ignored.
 */
package app.badge.vendor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.badge.BadgeProvider;

public class OppoBadgeProvider extends BadgeProvider {
    /**
     * OPPO 角标处理，通过桌面 ContentProvider 的 setAppBadgeCount 方法更新角标数量
     */
    @Override
    public void updateBadgeCount(Context context, int count) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
