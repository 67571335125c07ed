/*
 * Wraps one SharedPreferences file per name and caches each wrapper in a static map, so callers
 * using the same name share one instance. getInstance maps null or blank names to a shared default
 * name and creates the wrapper under a class lock on first use. The put and get methods read and
 * write string and long values in that file.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.jalnovan.main.feature.AppGlobals;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {

    public SharedPreferences preferences;

    /**
     * Keyed by name only: a later call with the same name but another mode gets the instance built
     * with the first mode.
     */
    public static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();

    public SpUtils(String name, int mode) {
        preferences = AppGlobals.application.getSharedPreferences(name, mode);
    }

    public static SpUtils getDefault() {
        // The empty name counts as blank, so this resolves to the "spUtils" file.
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(final String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name, final int mode) {
        // 名称为 null 或全为空白时使用默认名称
        boolean isSpace = true;
        if (name != null) {
            for (int i = 0, len = name.length(); i < len; ++i) {
                if (!Character.isWhitespace(name.charAt(i))) {
                    isSpace = false;
                    break;
                }
            }
        }
        if (isSpace) name = "spUtils";
        SpUtils instance = instances.get(name);
        if (instance == null) {
            synchronized (SpUtils.class) {
                // Checked again inside the lock so two threads racing on a new name create only
                // one wrapper.
                instance = instances.get(name);
                if (instance == null) {
                    instance = new SpUtils(name, mode);
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }

    public void put(@NonNull final String key, String value) {
        preferences.edit().putString(key, value).apply();
    }


    public void put(@NonNull final String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(@NonNull final String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public long getLong(@NonNull final String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

}
