/*
 * Settings row with no runtime permission names. Its granted state comes from
 * PermissionHelper.isNotificationEnabled through isSystemGranted, and its title and subtitle come
 * from string resources.
 */
package app.settings.permission.item;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class SpecialPermissionItem extends PermissionSettingItem {

    public SpecialPermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }
    @Override
    public boolean isSystemGranted() {
        return PermissionHelper.isNotificationEnabled();
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.special_permission_label);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.special_permission_label_2);
    }

    @Override
    public String[] getPermissions() {
        // Returning null sends isGranted to isSystemGranted instead of hasPermissions.
        return null;
    }

}
