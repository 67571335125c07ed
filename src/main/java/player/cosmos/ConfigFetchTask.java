/*
 * Requests playerConfig through LegacyPreloader with an empty parameter map and reads data.config
 * from the JSON reply. Only when this differs from expectedConfig, the string init loaded, is it
 * parsed into PlayerManager.configStore, used to refresh FeatureFlags and saved under
 * player_config for the next init. Any exception, such as malformed JSON or a missing data object,
 * is logged and leaves the config as it was.
 */
package player.cosmos;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cosmos.api.PrefsStore;
import player.preload.flags.FeatureFlags;
import player.preload.legacy.LegacyPreloader;

public final class ConfigFetchTask implements Runnable {
    public final String expectedConfig;

    public ConfigFetchTask(String config) {
        expectedConfig = config;
    }

    @Override
    public final void run() {
        try {
            Map<String, String> p = new HashMap<>(3);

            String s = new LegacyPreloader().request("playerConfig", p);
            MDLog.i("Cosmos-API", "getConfig result: %s", s);

            String object = new JSONObject(s).getJSONObject("data").optString("config");
            MDLog.i("CosmosPlayer", "player_config is : " + object);


            if (!TextUtils.equals(expectedConfig, object)) {
                // apply and store the changed config
                PlayerManager.configStore.parseJson(object);
                FeatureFlags.enabled = PlayerManager.configStore.isLogEnabled();
                PrefsStore.saveString("player_config", object);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
    }
}
