/*
 * Writes string values synchronously to one named SharedPreferences file, opened from the
 * application context when the class loads. saveString returns the result of commit and returns
 * false instead of throwing on any error.
 */
package cosmos.api;

import android.content.SharedPreferences;

import app.startup.helper.AppContext;

public class PrefsStore {

    public static SharedPreferences prefs;

    static {
        prefs = AppContext.context.getSharedPreferences("mm_media_sdk", 0);
    }

    public static boolean saveString(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (java.lang.Throwable e) {
            return false;
        }
    }
}
