/*
 * Supplies app-wide helpers built on the global application context: a persistent device
 * identifier, the installed package's version code and name, and plain-text clipboard copying. The
 * device identifier comes from shared preferences if one is stored there. Otherwise it comes from
 * the static cachedDeviceId, or failing that a fresh random UUID, and whichever is chosen is
 * written back to preferences.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.jalnovan.main.feature.AppGlobals;
import app.common.BaseUtil;

import java.util.UUID;

public class AppUtils extends BaseUtil {

    /**
     * Once a value is stored, later calls return it unchanged, so cachedDeviceId and new UUIDs
     * only matter on the first call or after the preference is cleared.
     */
    public static String getDeviceId() {
        String deviceID = AppGlobals.context.getSharedPreferences("app_preference", Context.MODE_MULTI_PROCESS).getString("key_md5_device_id", "");
        if (!TextUtils.isEmpty(deviceID)) {
            return deviceID;
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            deviceID = UUID.randomUUID().toString();
        } else {
            deviceID = cachedDeviceId;
        }

        SharedPreferences sp = AppGlobals.context.getSharedPreferences("app_preference", Context.MODE_MULTI_PROCESS);
        sp.edit().putString("key_md5_device_id", deviceID).apply();
        return deviceID;
    }

    public static int getVersionCode() {
        try {
            return AppGlobals.context.getPackageManager().
                    getPackageInfo(AppGlobals.context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to read the package info yields -1 instead of an exception, so callers
            // must treat -1 as unknown.
            return -1;
        }
    }

    public static String getVersionName() {
        try {
            return AppGlobals.context.getPackageManager().
                    getPackageInfo(AppGlobals.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the copy silently does nothing.
        if (clipboard == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * getDeviceId reads this only when no id is stored yet, so an already known id is reused
     * instead of generating a random one.
     */
    public static String cachedDeviceId;
    public static String cachedVersion;
}
