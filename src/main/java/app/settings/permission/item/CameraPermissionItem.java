package app.settings.permission.item;

import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;

/**
 * Settings row for camera access, granted once CAMERA is held.
 */
public class CameraPermissionItem extends PermissionSettingItem {

    public CameraPermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(2131820632);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(2131820633);
    }

    @Override
    public String[] getPermissions() {
        // A non-empty array, so isGranted never uses isSystemGranted.
        return new String[]{Manifest.permission.CAMERA};
    }
}
