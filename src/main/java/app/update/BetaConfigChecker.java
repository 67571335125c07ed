/*
 * Runs as a PermissionTask that fetches the beta config named in the cached app config. It shows
 * the regular upgrade prompt when the user falls in that config's beta range and the config has no
 * test APK URL. Control passes from AppUpdateManager.downloadApk, which fetches the file, to
 * TaskExecutor, which reads it off the main thread, and then to the consumer that parses it and
 * shows the dialog.
 */
package app.update;

import app.task.TaskExecutor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.common.entity.BetaConfigData;

import app.common.album.PermissionTask;
import app.perf.json.JsonUtils;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class BetaConfigChecker extends PermissionTask {

    public final AppUpdateManager updateManager;
    public final FragmentActivity activity;

    public BetaConfigChecker(AppUpdateManager manager, FragmentActivity activity) {
        this.updateManager = manager;
        this.activity = activity;
    }

    @Override
    public void execute() {
        final String configUrl = AppUpdateManager.getConfigUrl(updateManager);
        if (TextUtils.isEmpty(configUrl)) {
            return;
        }
        final String lastPathSegment = CommonUtils.getLastPathSegment(configUrl);
        // Only URLs whose last path segment starts with "beta_config_" are fetched, so
        // ".../beta_config_v2.json" passes and ".../config.json" returns here.
        if (!lastPathSegment.startsWith("beta_config_")) {
            return;
        }
        updateManager.downloadApk(configUrl, path -> TaskExecutor.runAsync(() -> {
                    return CommonUtils.readFileToString(path);
                }, (Consumer<String>) jsonContent -> {
                    if (TextUtils.isEmpty(jsonContent)) {
                        return;
                    }
                    try {
                        final BetaConfigData configEntity = JsonUtils.fromJson(jsonContent, BetaConfigData.class);
                        // A config that is in range but carries a test APK URL gets no prompt
                        // here.
                        if (AppUpdateManager.matchesBetaRange(updateManager, configEntity)) {
                            if (TextUtils.isEmpty(configEntity.getTestApkUrl())) {
                                updateManager.showUpdateDialog(activity, configEntity);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or the range check is only printed.
                        e.printStackTrace();
                    }
                })
        );
    }
}
