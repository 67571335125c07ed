/*
 * Settings row for location that lists both coarse and fine location for the base class check.
 * Title and subtitle come from string resources. Because the array is not empty, isGranted takes
 * the PermissionHelper path and not isSystemGranted.
 */
package app.settings.permission.item;

import com.pelrotia.pott.framework.permission.PermissionHelper;
import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class LocationPermissionItem extends PermissionSettingItem {

    public LocationPermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.location_permission_label);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.location_permission_label_2);
    }

    @Override
    public String[] getPermissions() {
        // Both names go in one call to PermissionHelper.hasPermissions inside isGranted.
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

}
