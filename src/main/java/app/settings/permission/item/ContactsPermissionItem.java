package app.settings.permission.item;

import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;

/**
 * Settings row for contacts access, granted once READ_CONTACTS is held.
 */
public class ContactsPermissionItem extends PermissionSettingItem {

    public ContactsPermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(2131820663);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(2131820665);
    }

    @Override
    public String[] getPermissions() {
        // A non-empty array, so isGranted never uses isSystemGranted.
        return new String[]{Manifest.permission.READ_CONTACTS};
    }

}
