/*
 * Decides whether an in-app upgrade should be offered and carries it out. Several methods read the
 * same cached app-config JSON from the "sp_app_config" preferences to get the beta config and the
 * user's mobile number. checkUpdate and showUpdateDialog take a parsed beta config, show a
 * confirmation dialog, and hand an APK URL to ApkInstaller. The static file name and URL fields
 * are shared by every instance and are rewritten by showUpdateDialog, so deleteApk and later
 * installs use the name of the last version offered. The dialogShowing flag and a stored timestamp
 * stop the upgrade prompt from stacking or repeating within a day.
 */
package app.update;

import app.task.TaskExecutor;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.BetaConfigData;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.CustomDialog;
import app.common.SpUtils;
import app.common.album.ApkInstaller;
import app.perf.json.JsonUtils;
import app.download.DownloadEvent;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.NetworkType;
import app.util.ToastUtils;
import app.util.StringBuilderUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * App更新管理，判断是否有新版本
 */
public class AppUpdateManager {

    /**
     * Built once at class load from the running app's version name, so version name 2.3.0 gives
     * "pott-2.3.0.apk"; showUpdateDialog later overwrites it with the offered version's name.
     */
    public static String apkFileName = StringBuilderUtil.newBuilder("pott-").append(AppUtils.getVersionName()).append(".apk").toString();
    /**
     * The "pott.baseUrl" system property can replace the base, and the fallback host is used
     * otherwise; the trailing "/app/" lets file names be appended directly.
     */
    public static String downloadBaseUrl = System.getProperty("pott.baseUrl", "https://downloads.example") + "/app/";
    /**
     * Computed from the two fields above at class load only, so it follows a renamed apkFileName
     * only where showUpdateDialog recomputes it.
     */
    public static String downloadUrl = downloadBaseUrl + apkFileName;
    /**
     * Numbers on this list are excluded: hasNewVersion returns false for them, and isTestMobile
     * rejects them even though they carry the test prefix.
     */
    public List<String> testMobiles = Arrays.asList("16020000001", "16020000002");
    /**
     * Preference key for the time of the last "next time" dismissal, in milliseconds since the
     * epoch.
     */
    public static String dialogTimeKey = "key_last_show_dialog_timestamp";
    /**
     * Set while the prompt from showUpdateDialog is on screen so that a second call returns early;
     * either button of that prompt clears it.
     */
    public boolean dialogShowing;

    /**
     * Reads the config at configUrl off the main thread through TaskExecutor, then parses it in
     * the result consumer and offers to install the test APK. Empty content ends the call
     * silently, and any exception during parsing or dialog setup is only printed.
     */
    public void checkUpdate(FragmentActivity activity, String configUrl) {
        TaskExecutor.runAsync(() -> {
            return CommonUtils.readFileToString(configUrl);
        }, (Consumer<String>) jsonContent -> {
            if (TextUtils.isEmpty(jsonContent)) {
                return;
            }
            try {
                final BetaConfigData configEntity = JsonUtils.fromJson(jsonContent, BetaConfigData.class);
                // Only a commit count above 4111 goes on; a count of 4111 or less ends the call
                // without a dialog.
                if (configEntity.getCommitCount() <= 4111) {
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.titleText = "升级提示";
                builder.contentText = "有新版本啦！升级一下吧";
                builder.setNegativeText(R.string.cancel);
                builder.setPositiveText(R.string.profile_setting_upgrade_title);
                // On confirm, the previously downloaded APK is deleted before the test APK URL is
                // installed; an install failure shows a short toast instead of the start-install
                // message.
                builder.positiveListener = (dialog, which) -> {
                    dialog.dismiss();
                    deleteApk();
                    try {
                        ApkInstaller.install(configEntity.getTestApkUrl());
                        ToastUtils.showToastResource(R.string.start_install_content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "升级失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                };
                final Dialog chooseDialog = builder.build();
                chooseDialog.show();
                // Passed to VdsAgent after being shown, as every dialog in this class is.
                VdsAgent.showDialog(chooseDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * True only for a cached config whose mobile starts with "16020" and is not on testMobiles. A
     * config that parses to null gives false, and a null mobile is treated as empty, so it never
     * matches the prefix.
     */
    public boolean isTestMobile() {
        String string = SpUtils.getInstance("sp_app_config")
                .preferences.getString("key_app_config", "");
        AppConfigEntity configEntity = JsonUtils.fromJson(string, AppConfigEntity.class);
        return configEntity != null && CommonUtils.nullToEmptyString(configEntity.getMobile()).startsWith("16020") &&
                !testMobiles.contains(configEntity.getMobile());
    }

    /**
     * True only when a cached beta config exists, its update switch is on, the user is not on
     * testMobiles, and the remote version code is strictly greater than the installed one. For
     * example, remote 120 against installed 118 gives true, and equal codes give false.
     */
    public boolean hasNewVersion() {
        final AppConfigEntity.BetaConfig betaConfig = getBetaConfig();
        if (betaConfig == null || !betaConfig.isUpdateSwitch()) {
            return false;
        }

        String string = SpUtils.getInstance("sp_app_config")
                .preferences.getString("key_app_config", "");
        AppConfigEntity configEntity = JsonUtils.fromJson(string, AppConfigEntity.class);
        // A missing config becomes an empty string so contains() can still run; the empty string
        // is not on the list, so the check passes.
        String mobile = configEntity != null ? configEntity.getMobile() : "";
        if (testMobiles.contains(mobile)) {
            return false;
        }
        int versionCode = AppUtils.getVersionCode();

        return betaConfig.getVersionCode() > versionCode;
    }

    /**
     * Parses the cached JSON afresh on every call. Returns null when the entity is null, otherwise
     * whatever beta config it holds, which may itself be null.
     */
    public final AppConfigEntity.BetaConfig getBetaConfig() {
        String string = SpUtils.getInstance("sp_app_config")
                .preferences.getString("key_app_config", "");
        AppConfigEntity configEntity = JsonUtils.fromJson(string, AppConfigEntity.class);
        return configEntity == null ? null : configEntity.getBetaConfig();
    }

    /**
     * The range goes through RangeType.get: ALL_USER always qualifies, TEST_USER qualifies only
     * when isTestMobile holds, and any other result gives false. configEntity must be non-null
     * because its range is read first.
     */
    public final boolean isInBetaRange(BetaConfigData configEntity) {
        final BetaConfigData.RangeType rangeType = BetaConfigData.RangeType.get(configEntity.getBetaRange());
        if (rangeType == BetaConfigData.RangeType.ALL_USER) {
            return true;
        } else if (rangeType == BetaConfigData.RangeType.TEST_USER) {
            return isTestMobile();
        }
        return false;
    }

    /**
     * Deletes the APK named by the current apkFileName from the public Downloads directory when it
     * exists; because showUpdateDialog may rename it, the file targeted is that of the most
     * recently offered version.
     */
    public final void deleteApk() {
        File externalFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS,
                apkFileName);
        if (externalFile.exists()) {
            CommonUtils.deleteFile(externalFile);
        }
    }

    /**
     * Downloads into the cache directory under the URL's last path segment, so
     * ".../beta_config_x.json" lands at the cache dir plus "/beta_config_x.json", and passes that
     * path to callback on completion. On error the callback is not called.
     */
    public final void downloadApk(String downloadUrl, Utils.Callback<String> callback) {
        final String filePath = CommonUtils.getCacheDirPath() + "/" + CommonUtils.getLastPathSegment(downloadUrl);
        final Downloader downloader = PottApplication.imManager.createDownloader(downloadUrl, filePath);
        downloader.setCallback(new DownloadListener() {
            @Override
            public void onComplete(DownloadEvent event) {
                // cancel is called on both outcomes, and on success it runs before the callback.
                downloader.cancel();
                if (callback != null) {
                    callback.onResult(filePath);
                }
            }

            @Override
            public void onError(DownloadEvent event, Throwable throwable) {
                downloader.cancel();
            }
        });
        downloader.start();
    }

    /**
     * Static entry point used by BetaConfigChecker; it only delegates to isInBetaRange.
     */
    public static boolean matchesBetaRange(AppUpdateManager updateManager, BetaConfigData configEntity) {
        return updateManager.isInBetaRange(configEntity);
    }

    /**
     * Gives an empty string when no beta config is cached, so callers can test the result with
     * TextUtils.isEmpty, which also covers a null URL.
     */
    public static String getConfigUrl(AppUpdateManager updateManager) {
        final AppConfigEntity.BetaConfig betaConfig = updateManager.getBetaConfig();
        return betaConfig != null ? betaConfig.getConfigUrl() : "";
    }

    public final void showUpdateDialog(FragmentActivity activity, BetaConfigData configEntity) {

        // A null or finishing activity, or a prompt that is already showing, ends the call before
        // any state changes.
        if (activity == null || activity.isFinishing() || dialogShowing) {
            return;
        }

        //24小时内只展示一次弹窗
        boolean showFlag = (System.currentTimeMillis() -
                SpUtils.getDefault().getLong(dialogTimeKey, 0)) >= 24 * 60 * 60 * 1000;

        // The time since the stored timestamp must reach 86,400,000 ms (24 × 60 × 60 × 1000). With
        // no stored value the default 0 makes the difference equal the current time, so the first
        // prompt shows.
        if (!showFlag) {
            return;
        }

        dialogShowing = true;
        // A non-null config renames the shared APK file, so version name 3.1 gives "pott-3.1.apk",
        // and the next line rebuilds downloadUrl from it; a null config leaves both unchanged.
        apkFileName = configEntity == null ? apkFileName : StringBuilderUtil.newBuilder("pott-").append(configEntity.getVersionName()).append(".apk").toString();
        downloadUrl = downloadBaseUrl + apkFileName;
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.cancelable = false;
        builder.titleText = CommonUtils.getFormattedString(R.string.upgrade_version,
                configEntity == null ? CommonUtils.getString(R.string.unknown) : configEntity.getVersionName());
        builder.contentText = configEntity == null ? "" : configEntity.getMessage();
        final boolean forcible = (configEntity != null && configEntity.isForcible());
        // A forcible config gets an empty negative label instead of "next time".
        builder.negativeText = !forcible ? CommonUtils.getString(R.string.nexttime) : "";
        builder.setPositiveText(R.string.profile_setting_upgrade_title);
        // dialogShowing is cleared first so that a later call can prompt again. The active network
        // is then classified into a NetworkType value, and only a match with the Wi-Fi value
        // installs without a second prompt.
        builder.positiveListener = (dialog, which) -> {
            dialogShowing = false;
            dialog.dismiss();
            //判断当前的网络类型
            int wifiValue = NetworkType.TYPE_WIFI.getValue();
            int networkValue;
            if (activity == null) {
                networkValue = NetworkType.NONE.getValue();
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    networkValue = NetworkType.NONE.getValue();
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A missing or disconnected active network maps to NONE.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        String typeName = networkInfo.getTypeName();
                        // Type names are compared without regard to case; any type other than WIFI
                        // or MOBILE maps to NONE.
                        if (typeName.equalsIgnoreCase("WIFI")) {
                            networkValue = NetworkType.TYPE_WIFI.getValue();
                        } else if (typeName.equalsIgnoreCase("MOBILE")) {
                            String subtypeName = networkInfo.getSubtypeName();
                            // Mobile subtype codes are grouped as listed: the first group maps to
                            // 2G, the second to 3G, and 13 alone to 4G.
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                    networkValue = NetworkType.TYPE_2G.getValue();
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                    networkValue = NetworkType.TYPE_3G.getValue();
                                    break;
                                case 13:
                                    networkValue = NetworkType.TYPE_4G.getValue();
                                    break;
                                default:
                                    // Unlisted codes fall back to the subtype name: TD-SCDMA,
                                    // WCDMA or CDMA2000 count as 3G, and any other name counts as
                                    // WAP.
                                    networkValue = !subtypeName.equalsIgnoreCase("TD-SCDMA")
                                            && !subtypeName.equalsIgnoreCase("WCDMA")
                                            && !subtypeName.equalsIgnoreCase("CDMA2000") ? NetworkType.TYPE_WAP.getValue()
                                            : NetworkType.TYPE_3G.getValue();
                                    break;
                            }
                        } else {
                            networkValue = NetworkType.NONE.getValue();
                        }
                    } else {
                        networkValue = NetworkType.NONE.getValue();
                    }
                }
            }
            // Only Wi-Fi installs straight away; every other value opens a cancelable confirmation
            // first.
            if (wifiValue == networkValue) {
                ToastUtils.showToastResource(R.string.start_install_content);
                ApkInstaller.install(downloadUrl);
            } else {
                CustomDialog.Builder wifiBuilder = new CustomDialog.Builder(activity);
                wifiBuilder.cancelable = true;
                wifiBuilder.titleText = "提示";
                wifiBuilder.contentText = "你正在使用非 WiFi 网络环境，确定要升级吗？";
                wifiBuilder.setNegativeText(R.string.cancel_upgrade);
                wifiBuilder.setPositiveText(R.string.sure_to_upgrade);
                // Only confirming installs; cancelling just closes this second dialog, and the
                // 24-hour timestamp is not written on this path.
                wifiBuilder.positiveListener = (dialog1, which1) -> {
                    dialog1.dismiss();
                    ToastUtils.showToastResource(R.string.start_install_content);
                    ApkInstaller.install(downloadUrl);
                };
                final Dialog wifiDialog = wifiBuilder.build();
                wifiDialog.show();
                VdsAgent.showDialog(wifiDialog);
            }
        };

        // "Next time" stores the current time under dialogTimeKey, which the check above reads to
        // hold back the prompt for 24 hours.
        builder.negativeListener = (dialog, which) -> {

            dialogShowing = false;
            dialog.dismiss();
            //记录当前的展示时间
            SpUtils.getDefault().put(dialogTimeKey, System.currentTimeMillis());
        };

        final Dialog dialog = builder.build();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

}
