/*
 * Settings row for storage writing. Title and subtitle come from string resources, and
 * WRITE_EXTERNAL_STORAGE is the permission the base class checks when choosing the granted or
 * not-granted label.
 */
package app.settings.permission.item;

import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class StoragePermissionItem extends PermissionSettingItem {

    public StoragePermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.storage_permission_label);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.storage_permission_label_2);
    }

    @Override
    public String[] getPermissions() {
        // Only WRITE_EXTERNAL_STORAGE is listed, so the granted label follows that one permission.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
