/*
 * Holds player and proxy tuning values with defaults. parseJson overrides them from a JSON string
 * with optional player and proxy objects. An absent key keeps the current value, and a parse error
 * is logged while fields already assigned stay changed.
 */
package player.preload.config;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

public final class PlayerConfig {

    public int preloadTimeMs = 2000;

    public int preloadSize = 300;

    public int proxyThreadNumber = 4;

    public int preloadThreadNumber = 5;

    public int mediaCodec = 1;

    public int enableCacheDuration = 0;


    public int logEnabled = 1;

    /**
     * Only exactly 1 counts as enabled, so 0, 2 or -1 all read as off.
     */
    public final boolean isLogEnabled() {
        return logEnabled == 1;
    }

    public final void parseJson(String string) {
        // Null or empty input leaves every field untouched.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        try {
            JSONObject rootJson = new JSONObject(string);
            if (rootJson.has("player")) {
                JSONObject playerJson = rootJson.getJSONObject("player");
                // optInt falls back to the current value, so a second parse changes only the keys
                // present in the second string.
                mediaCodec = playerJson.optInt("mediacodec", mediaCodec);
                enableCacheDuration  = playerJson.optInt("enablecacheduration", enableCacheDuration);
                logEnabled = playerJson.optInt("isLog", logEnabled);


            }
            if (rootJson.has("proxy")) {
                JSONObject playerJson = rootJson.getJSONObject("proxy");
                preloadSize = playerJson.optInt("preload_size", preloadSize);
                // Example: {"proxy":{"preloadTimeMs":8000}} sets 8000 here, and IjkPreloader later
                // caps it at 5000.
                preloadTimeMs = playerJson.optInt("preloadTimeMs", this.preloadTimeMs);
                proxyThreadNumber = playerJson.optInt("proxythreadnumber", proxyThreadNumber);
                preloadThreadNumber = playerJson.optInt("preloadthreadnumber", preloadThreadNumber);
            }
        } catch (Exception e) {
            // An exception partway through keeps any fields parsed before the failure.
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
    }


}
