package app.device.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.CommonUtils;

/**
 * Reads the install channel and permission state of this device's app.
 */
public class DeviceInfoUtil {
    /** The channel written into the APK as a META-INF/channel_ entry; null when there is none. */
    public static String readChannel(Context context) {
        return CommonUtils.getApkEntrySuffix(context, "META-INF/channel_");
    }

    /** The manifest's CHANNEL meta-data, or "invalid" when it has none. */
    public static String readMetaChannel(Context context, String channel) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        Object value = meta == null ? null : meta.get("CHANNEL");
        return value == null ? "invalid" : String.valueOf(value);
    }

    /** The APK entry's channel, else the default folder name. */
    public static String getChannelFallback(String channel) {
        return TextUtils.isEmpty(channel) ? "pott" : channel;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
