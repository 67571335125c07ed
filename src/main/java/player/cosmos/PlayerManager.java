/*
 * Holds process-wide player settings. init records app info and sets the contexts that ToastHelper
 * and AppContext need. It applies the config stored under player_config to configStore and
 * FeatureFlags, registers one network receiver, and schedules ConfigFetchTask with the stored
 * string so that a differing fetched copy replaces it. Holder defers creating the IjkPreloader
 * until getDataSource is first called.
 */
package player.cosmos;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.mm.player.broadcast.NetWorkStateReceiver;
import com.mm.player.config.PlayerInitConfig;

import app.startup.helper.AppContext;
import app.task.TaskExecutor;
import app.util.toast.ToastHelper;
import app.util.SdkConfig;
import cosmos.api.PrefsStore;
import player.preload.config.PlayerConfig;
import player.preload.flags.FeatureFlags;

public class PlayerManager {
    public static String appKey;
    public static String userAgent;
    public static boolean silentErrors;
    public static NetWorkStateReceiver networkReceiver;
    public static volatile PlayerInitConfig initConfig;
    @NonNull
    public static PlayerConfig configStore = new PlayerConfig();

    @Deprecated
    public static void init(Context context, String appKey) {
        int versionCode = SdkConfig.getVersionCode(context.getApplicationContext());
        String channel = SdkConfig.getChannel(context.getApplicationContext());
        PlayerInitConfig config = initConfig = new PlayerInitConfig(appKey, versionCode, channel, null, null);
        ToastHelper.init(context);
        // ToastHelper's show methods return early until this is set.
        AppContext.context = context;
        SdkConfig.setConfig(config.getAppConfig());
        // 获取播放器配置
        String storedPlayerConfig = PrefsStore.prefs.getString("player_config", "");
        MDLog.i("CosmosPlayer", "player_config is : " + storedPlayerConfig);
        configStore.parseJson(storedPlayerConfig);
        FeatureFlags.enabled = configStore.isLogEnabled();

        // Guarded so that repeated init calls build only one receiver.
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver(context);
            networkReceiver.listener = new NetworkListener();
        }

        TaskExecutor.execute(2, new ConfigFetchTask(storedPlayerConfig));
    }

    public static DataSource getDataSource() {
        return Holder.dataSource;
    }

    public static final class Holder {
        public static DataSource dataSource = new IjkPreloader();
    }
}
