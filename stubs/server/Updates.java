// Stand-in for the backend's app update files: the beta config JSON the app config points at, and the APK it offers.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static server.Account.map;

/** The release in State.release, as accountInfo's betaConfig, /beta/beta_config_<versionCode>.json and /app/pott-<versionName>.apk. */
final class Updates {
    private Updates() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.fileRoutes.put("/beta/", name -> {
            State.Release r = state.release;
            if (r == null || !name.equals(configName(r))) {
                return null;
            }
            Map<String, Object> config = map("commitCount", r.commitCount, "versionName", r.versionName, "testApkUrl", r.testApkUrl,
                    "message", r.message, "forcible", r.forcible, "betaRange", r.betaRange);
            return StubServer.GSON.toJson(config).getBytes(StandardCharsets.UTF_8);
        });
        server.fileRoutes.put("/app/", name -> {
            State.Release r = state.release;
            return r != null && name.equals("pott-" + r.versionName + ".apk") ? r.apk : null;
        });
    }

    /** AppConfigEntity.BetaConfig of the release on offer; null when none. */
    static Object betaConfig(StubServer server) {
        State.Release r = server.state.release;
        return r == null ? null : map("versionCode", r.versionCode, "updateSwitch", r.updateSwitch,
                "configUrl", server.baseUrl() + "/beta/" + configName(r));
    }

    private static String configName(State.Release r) {
        return "beta_config_" + r.versionCode + ".json";
    }
}
