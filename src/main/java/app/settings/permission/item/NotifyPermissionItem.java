package app.settings.permission.item;

import androidx.core.app.NotificationManagerCompat;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

/**
 * Settings row for notifications, granted when the app's notifications are enabled in the system
 * settings.
 */
public class NotifyPermissionItem extends PermissionSettingItem {

    public NotifyPermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public boolean isSystemGranted() {
        return NotificationManagerCompat.from(AppGlobals.context).areNotificationsEnabled();
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.permission_notify_title);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.permission_notify_subtitle);
    }

    /**
     * Notifications have no runtime permission name here, so isGranted asks isSystemGranted.
     */
    @Override
    public String[] getPermissions() {
        return null;
    }
}
