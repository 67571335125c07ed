/*
 * Settings row for microphone access. Title and subtitle come from string resources, and
 * RECORD_AUDIO is the permission the base class checks when choosing the granted or not-granted
 * label.
 */
package app.settings.permission.item;

import android.Manifest;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class MicrophonePermissionItem extends PermissionSettingItem {

    public MicrophonePermissionItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        super(item, callback);
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.microphone_permission_label);
    }

    @Override
    public String getSubtitle() {
        return ScreenUtils.getString(R.string.microphone_permission_label_2);
    }

    @Override
    public String[] getPermissions() {
        // Only RECORD_AUDIO is listed, so the row's label follows that one permission.
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }
}
