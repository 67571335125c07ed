/*
 * Settings row for phone state access. Title and subtitle come from string resources, and
 * READ_PHONE_STATE is the permission the base class checks when choosing the granted or
 * not-granted label.
 */
package app.settings.permission.item;

import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class PhoneStatePermissionItem extends PermissionSettingItem {

    public PhoneStatePermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.phone_state_permission_label);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.phone_state_permission_label_2);
    }

    @Override
    public String[] getPermissions() {
        // A single non-empty entry keeps isGranted on the PermissionHelper path.
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
