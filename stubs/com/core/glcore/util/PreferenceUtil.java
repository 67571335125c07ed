// Stand-in for the glcore SDK's PreferenceUtil: the SDK's shared preferences.
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    private static final String NAME = "glcore_preference";

    private PreferenceUtil() {
    }

    public static SharedPreferences getDefault(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getDefault(context).edit();
    }
}
