// Stand-in for the vendor video-preload proxy (no proxy server: play URLs stay the origin's, nothing is preloaded).
package com.dorviria.proxy;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProxyPreload {
    private static final ProxyPreload INSTANCE = new ProxyPreload();

    private final List<PreloadTaskCompleteListener> taskListeners = new CopyOnWriteArrayList<>();
    private final List<ProxyServerResultListener> serverListeners = new CopyOnWriteArrayList<>();
    private String cacheDir;
    private String config;
    private boolean serverStarted;

    private ProxyPreload() {
    }

    public static ProxyPreload getInstance() {
        return INSTANCE;
    }

    public void proxyInit(String cacheDir, String host, int port, int preloadThreads, int proxyThreads) {
        this.cacheDir = cacheDir;
    }

    public void proxyHttpServerStart() {
        serverStarted = true;
    }

    public void proxySetConfig(String json) {
        config = json;
    }

    public void p2pModuleSetEnableDebug(int enable) {
    }

    public void p2pModuleSetEnable(int enable) {
    }

    public void p2pModuleSetTransferMode(int mode) {
    }

    /** Deletes the files in the cache folder. */
    public void proxyClearCache() {
        if (cacheDir == null) {
            return;
        }
        File[] files = new File(cacheDir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    /** 1 when the key is cached, else 0: nothing is cached without the proxy. */
    public int proxyCheckCacheExist(String key) {
        return 0;
    }

    /** The URL to play: without a proxy server, the origin URL itself. */
    public String proxySwitchPlayURL(String url, String vid, String oid) {
        return url;
    }

    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        if (listener != null) {
            taskListeners.add(listener);
        }
    }

    public void addProxyServerResultListener(ProxyServerResultListener listener) {
        if (listener != null) {
            serverListeners.add(listener);
        }
    }

    public interface PreloadTaskCompleteListener {
        void onPreloadError(int taskId, int serialNum, int priority, String msg, String url, String path,
                            long startTime, ITaskInfo taskInfo);

        void onPreloadTaskComplete(int taskId, int serialNum, String msg, String url, String path,
                                   long startTime, ITaskInfo taskInfo);

        /** The user's latitude and longitude, for the proxy's peer selection. */
        double[] onGetCurrentUserLocation();
    }

    public interface ProxyServerResultListener {
        void onProxyServerResult(String svrMsg);
    }
}
