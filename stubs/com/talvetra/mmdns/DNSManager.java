// Stand-in for the MMDNS HTTP-DNS SDK (vendor SDK, not on Maven Central): keeps its set-up; host names resolve through the system resolver.
package com.talvetra.mmdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DNSManager {
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    public interface DnsEventListener {
        void onEvent(String host, String message);
    }

    public static LibraryLoader libraryLoader;
    public static Context context;
    public static DnsEventListener listener;
    public static String processTag;
    private static final Map<String, DNSManager> instances = new HashMap<>();

    public final String appId;
    public boolean open;

    private DNSManager(String appId) {
        this.appId = appId;
    }

    public static void setLibraryLoader(LibraryLoader loader) {
        libraryLoader = loader;
    }

    public static void init(Context ctx, DnsEventListener eventListener, String process) {
        context = ctx;
        listener = eventListener;
        processTag = process;
    }

    public static synchronized DNSManager getInstance(String appId) {
        if (context == null) {
            throw new IllegalStateException("DNSManager.init must run first");
        }
        DNSManager manager = instances.get(appId);
        if (manager == null) {
            manager = new DNSManager(appId);
            instances.put(appId, manager);
        }
        return manager;
    }

    public void openAll(boolean open) {
        this.open = open;
    }
}
