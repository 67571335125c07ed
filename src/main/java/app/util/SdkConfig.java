/*
 * Gathers device and app facts for setup code: the player SDK's app config in static fields, the
 * install channel, a fixed frame rate, the video encoder type to use, the notification and
 * location permission state, display metrics and the version code. Only setConfig stores anything.
 * The other methods return a constant or ask the system on each call. openNotifySettings leaves
 * the app for the system's settings screen.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.mm.player.config.PlayerInitConfig;

import app.device.info.DeviceInfoUtil;
import app.jalnovan.main.feature.AppGlobals;

public class SdkConfig {
    public static final int FRAME_RATE = 30;
    /** The player SDK's app setup, set by setConfig; appId is its key. */
    public static PlayerInitConfig.AppConfig appConfig;
    public static String appId;

    public static void setConfig(PlayerInitConfig.AppConfig config) {
        appConfig = config;
        // A null config clears appId too, so appId always matches the current appConfig.
        appId = config == null ? null : config.appKey;
    }

    /** The install channel written into the APK, else the default. */
    public static String getChannel(Context context) {
        return DeviceInfoUtil.getChannelFallback(DeviceInfoUtil.readChannel(context));
    }

    /**
     * The context is not used; the result is always FRAME_RATE, 30.
     */
    public static int getFrameRate(Context context) {
        return FRAME_RATE;
    }

    /**
     * HEVC when the device has an encoder for it, else AVC.
     */
    public static String getCodec(Context context) {
        // REGULAR_CODECS lists the codecs usable for ordinary encoding and decoding. Decoders are
        // skipped because only encoding support counts. The scan stops at the first encoder naming
        // HEVC, in any letter case.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type)) {
                    return MediaFormat.MIMETYPE_VIDEO_HEVC;
                }
            }
        }
        // AVC is the answer whenever no encoder lists HEVC.
        return MediaFormat.MIMETYPE_VIDEO_AVC;
    }

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the app may read the location (coarse location granted). */
    public static boolean isLocationEnabled() {
        // Only the coarse permission is checked; a grant of fine location alone is not looked at
        // here.
        return AppGlobals.hasLocationPermission(AppGlobals.context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void openNotifySettings(Context context) {
        Intent intent;
        // API 26 and up open the app's own notification settings page. Older versions, which lack
        // that screen, open the app details page identified by a package uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
