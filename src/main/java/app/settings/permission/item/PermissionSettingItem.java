/*
 * Base for one row in the permission settings list. A subclass supplies the title, subtitle and
 * permission names. bind writes the title and a granted or not-granted label into the SettingItem
 * and sends clicks to the callback with this row. isGranted asks PermissionHelper about the listed
 * permissions, or uses isSystemGranted when none are listed.
 */
package app.settings.permission.item;

import com.pelrotia.pott.framework.permission.PermissionHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.album.fragment.unlock.presenter.PoiSelectPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.jalnovan.main.feature.AppGlobals;
import app.detail.action.PresenterViewHolder;
import app.filter.ui.ImageLoader;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public abstract class PermissionSettingItem extends PresenterViewHolder<PoiSelectPresenterImpl, ItemHolder> {

    public PermissionSettingItem(SettingItem item, Utils.Callback<PermissionSettingItem> callback) {
        this.callback = callback;
        this.item = item;
    }

    /**
     * The subtext reflects isGranted only at the moment bind runs.
     */
    public void bind() {
        item.setMainText(getTitle());
        item.setSubText(
                ScreenUtils.getString(isGranted() ? R.string.permission_setting_text_2 : R.string.permission_setting_text)
        );
        item.setOnClickListener(v -> {
            // VdsAgent.lambdaOnClick runs first with the clicked view; with a null callback the
            // click does nothing more.
            VdsAgent.lambdaOnClick(v);
            if (callback != null) {
                callback.onResult(PermissionSettingItem.this);
            }
        });

    }

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String[] getPermissions();

    /**
     * Defaults to false, so a row with no permissions shows not granted unless a subclass
     * overrides this.
     */
    public boolean isSystemGranted() {
        return false;
    }

    public boolean isGranted() {
        // Null and empty arrays both take this branch; for example, SpecialPermissionItem returns
        // null.
        if (getPermissions() == null || getPermissions().length == 0) {
            return isSystemGranted();
        }
        return PermissionHelper.hasPermissions(AppGlobals.context, getPermissions());
    }

    public Utils.Callback<PermissionSettingItem> callback;
    public SettingItem item;
}
