/*
 * Sets up the IJK proxy preload library as a DataSource. It picks a cache directory once per class
 * load, starts the proxy's local HTTP server with thread counts from PlayerManager.configStore,
 * clears the cache in the background, and registers listeners for preload results and proxy server
 * messages. The synchronized initProxy and the inited flag limit setup to once per instance.
 * checkCache asks the proxy whether the path of an http or https URI is cached.
 */
package player.cosmos;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyContextHolder;
import com.dorviria.proxy.ProxyPreload;

import app.startup.helper.AppContext;
import app.task.TaskExecutor;
import player.preload.config.PlayerConfig;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存加载器，使用IJKProxy
 */
public final class IjkPreloader implements DataSource {
    public String TAG = "IJKMediaPreLoader";

    /**
     * Absolute path of the proxy cache directory, created if absent when the class loads.
     */
    public static String cacheDir;

    static {
        File cacheDirFile;
        // A non-empty PlayerManager.appKey is used directly as the directory path; otherwise the
        // cache goes to ijkCache under external storage.
        if (TextUtils.isEmpty(PlayerManager.appKey)) {
            cacheDirFile = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        } else {
            cacheDirFile = new File(PlayerManager.appKey);
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        cacheDir = cacheDirFile.getAbsolutePath();
    }

    public DataSource.Observer callback;
    /**
     * Preload duration in milliseconds, copied from configStore and capped at 5000.
     */
    public int preloadTimeMs;

    public ProxyPreload.ProxyServerResultListener serverResultListener;
    public ProxyPreload.PreloadTaskCompleteListener taskCompleteListener;

    /**
     * Keyed by url. Both preload listeners remove a url's entry when its task ends, whether it
     * succeeded or failed.
     */
    public Map<String, Integer> loadingTasks = new ConcurrentHashMap<>(10);

    /**
     * 是否初始化过
     */
    public boolean inited = false;

    public IjkPreloader() {
        // initProxy runs before configStore is read here, yet it also reads configStore for thread
        // counts. PlayerManager.configStore must therefore be set before construction.
        initProxy();
        PlayerConfig param = PlayerManager.configStore;
        preloadTimeMs = param.preloadTimeMs;
        int preloadSize = param.preloadSize;
        // Example: a configured 8000 becomes 5000, while 2000 stays unchanged.
        if (preloadTimeMs > 5000) {
            preloadTimeMs = 5000;
        }
    }


    /**
     * 清理缓存
     */
    public static void clearCache() {
        MDLog.d("CosmosPlayer", "ijk begin clean cache");
        ProxyPreload.getInstance().proxyClearCache();
        MDLog.d("CosmosPlayer", "ijk end clean cache");
    }


    /**
     * 初始化IJKProxy
     */
    public final synchronized void initProxy() {
        // The context is assigned on every call, even when the rest of setup is skipped below.
        ProxyContextHolder.sContext = AppContext.context;
        MDLog.d(TAG, "initProxy:" + inited);
        if (inited) {
            MDLog.d(TAG, "Proxy is initialized");
            return;
        }
        // The flag is set before any library call, so a failure partway through is not retried by
        // a later call on this instance.
        inited = true;

        // Binds the proxy to loopback port 9001, stores its cache under cacheDir and uses the
        // configured preload and proxy thread counts.
        ProxyPreload.getInstance().proxyInit(cacheDir,
                "127.0.0.1",
                9001,
                PlayerManager.configStore.preloadThreadNumber,
                PlayerManager.configStore.proxyThreadNumber);


        ProxyPreload.getInstance().proxyHttpServerStart();
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);
        JSONObject o = new JSONObject();
        try {
            // The config sent is {"cache_max_limit_size":1024}. A JSONException skips
            // proxySetConfig without stopping setup.
            o.put("cache_max_limit_size", 1024);
            String s = o.toString();
            MDLog.d("CosmosPlayer", "json = " + s);
            ProxyPreload.getInstance().proxySetConfig(s);
        } catch (JSONException e) {
        }
        
        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);

        // Clearing runs as a TaskExecutor task rather than on the calling thread. Any Throwable is
        // logged there, so it cannot escape the task.
        TaskExecutor.execute(2, () -> {
            try {
                clearCache();
            } catch (Throwable e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        });

        // Listener setup is wrapped so that a Throwable from the library is logged instead of
        // failing initProxy or the constructor.
        try {

            taskCompleteListener = new ProxyPreload.PreloadTaskCompleteListener() {
                @Override
                public void onPreloadError(int taskId, int serialNum, int priority, String msg, String url, String path, long startTime, ITaskInfo taskInfo) {
                    loadingTasks.remove(url);
                    // Only tasks whose ITaskInfo priority is 2 are logged, here and in the
                    // completion callback.
                    if (taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", new Object[]{msg, url});
                    }

                    if (msg != null) {
                        DataSource.Observer observer = callback;
                    }

                }

                @Override
                public void onPreloadTaskComplete(int taskId, int serialNum, String msg, String url, String path, long startTime, ITaskInfo taskInfo) {
                    loadingTasks.remove(url);
                    if (taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", new Object[]{msg, url});
                    }

                    if (msg != null) {
                        DataSource.Observer observer = callback;
                    }

                }

                @Override
                public double[] onGetCurrentUserLocation() {
                    // Returns a new two-element array of zeros as the location.
                    return new double[2];
                }
            };
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(taskCompleteListener);

            serverResultListener = new ProxyPreload.ProxyServerResultListener() {
                @Override
                public void onProxyServerResult(String svrMsg) {
                    MDLog.d("CosmosPlayer", svrMsg);
                    try {
                        JSONObject json = new JSONObject(svrMsg);
                        // A missing or non-integer msg_type_int reads as 0 and returns early, as
                        // does unparsable JSON. Only a value of 1 reaches the session-stop log.
                        int flag = json.optInt("msg_type_int");
                        if (flag != 1) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(serverResultListener);

        } catch (Throwable e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }

    }


    /**
     * 检查某个URI是否被缓存过
     */
    public final int checkCache(Uri uri) {

        // A null or empty URI is logged with a stack trace and answered with -1, the same value
        // every failure path below returns.
        if (uri == null || "".equals(uri.toString())) {
            MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
            return -1;
        }


        int isCache = -1;
        String scheme = uri.getScheme();
        if (scheme == null) {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
            return -1;
        } else {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
        }
        // Only http and https are checked, and the comparison is case-sensitive, so a scheme of
        // HTTP also returns -1.
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return -1;
        }
        try {
            // Only the URI path is passed, so host and query play no part in the lookup. For
            // example, a URI with path /v/a.mp4 and a query checks /v/a.mp4.
            isCache = ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
        } catch (Throwable e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
            return -1;
        }

        // Returns the proxy's own result unchanged; -1 from this method also means the check could
        // not run.
        return isCache;
    }

}
