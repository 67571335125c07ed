// Stand-in for the vendor CV SDK's CVCenter (no model download service: keeps settings and model-status callbacks).
package cvsdk.center;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import media.cv.callback.ModelStatusCallback;

public final class CVCenter {
    private static final CVCenter INSTANCE = new CVCenter();

    public Context context;
    public String appId;
    public CVCenterConfigurator configurator;
    public int[] modelTypes;
    private final List<Map.Entry<ModelStatusCallback, Integer>> callbacks = new CopyOnWriteArrayList<>();

    private CVCenter() {
    }

    public static CVCenter getInstance() {
        return INSTANCE;
    }

    /** Sets the model types the app uses. */
    public void configure(Object listener, int... types) {
        modelTypes = types;
    }

    /** Registers a callback for the status of one model type. */
    public void register(ModelStatusCallback callback, int type) {
        if (callback != null) {
            callbacks.add(new java.util.AbstractMap.SimpleEntry<>(callback, type));
        }
    }

    /** Tells the callbacks of a type whether its model is ready. */
    public void notifyStatus(int type, boolean ready) {
        for (Map.Entry<ModelStatusCallback, Integer> e : callbacks) {
            if (e.getValue() == type) {
                Map<Integer, Boolean> status = new HashMap<>();
                status.put(type, ready);
                e.getKey().onStatus(status);
            }
        }
    }
}
