/*
 * Loads a face-mask catalog once in the background and hands it to callers through AsyncExecutor
 * posts. load() reuses the cached model when there is one. Otherwise it runs the loader through
 * TaskExecutor and lets each registered FaceListener change the fresh model. It then caches the
 * model in the shared model field and posts a LoadNotifier, which calls onLoaded or onEmpty.
 */
package app.moment.facepanel;

import app.camera.facetip.FaceConfigManager;
import app.moment.model.FaceMaskData;
import app.moment.model.ResourceLoader;
import app.common.thread.AsyncExecutor;
import app.task.TaskExecutor;

import java.util.List;

/**
 * 资源加载任务
 */
public abstract class AsyncLoader<T extends FaceMaskData> {

    /**
     * Cached catalog; once non-null, load() answers from it and never calls the loader again.
     */
    public T model;

    /**
     * Filled in on the worker thread when still null; volatile so a later load() on another thread
     * sees the value that was set.
     */
    public volatile ResourceLoader<T> loader;
    /**
     * Each listener gets onModelLoaded before the model is cached, and FacePanelController
     * forwards face updates to the same list.
     */
    public List<FaceListener> listeners;

    public void load(final LoadCallback<T> callback) {
        // A null callback makes the whole call a no-op: nothing is loaded or cached.
        if (callback == null) {
            return;
        }

        // Even a cached model is delivered through a post rather than by calling the callback
        // directly.
        if (model != null) {
            AsyncExecutor.post(new LoadNotifier(this, true, callback));
            return;
        }

        // Loading runs through TaskExecutor. When no loader was set,
        // FaceConfigManager.ConfigHolder.instance is used.
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                if (loader == null) {
                    loader = (ResourceLoader<T>) (ResourceLoader<?>) FaceConfigManager.ConfigHolder.instance;
                }

                // 加载资源
                T model = loader.load();

                // 通知
                if (model != null && listeners != null) {
                    for (FaceListener listener : listeners) {
                        listener.onModelLoaded(model);
                    }
                }

                // Cached only after the listeners ran, so their changes to the model, such as an
                // inserted category, are part of what later calls receive.
                AsyncLoader.this.model = model;
                // loaded is true only for a non-null result; a null result leads to onEmpty and
                // leaves model null, so the next load() tries again.
                AsyncExecutor.post(new LoadNotifier(AsyncLoader.this, null != AsyncLoader.this.model, callback));
            }
        });
    }

    public interface LoadCallback<N> {

        void onLoaded(N model);

        void onEmpty();
    }
}
