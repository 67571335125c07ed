package app.main.base.net.update;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.framework.Utils;

import app.update.AppUpdateManager;
import app.update.BetaConfigChecker;

/**
 * Answer of the storage permission request made before an update: once granted, the beta config
 * is fetched and the update dialog offered when this user is in range.
 */
public class UpdatePermissionCallback implements Utils.Callback<Boolean> {
    public final AppUpdateManager updateManager;
    public final FragmentActivity activity;

    public UpdatePermissionCallback(AppUpdateManager updateManager, FragmentActivity activity) {
        this.updateManager = updateManager;
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean granted) {
        if (granted == null || !granted) {
            return;
        }
        new BetaConfigChecker(updateManager, activity).execute();
    }
}
