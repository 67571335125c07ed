/*
 * Delivers a finished AsyncLoader result to its callback: onLoaded with the loader's current model
 * when loaded is true, otherwise onEmpty.
 */
package app.moment.facepanel;

import app.moment.model.FaceMaskData;

public class LoadNotifier implements Runnable {

    public final AsyncLoader loader;
    public final AsyncLoader.LoadCallback callback;
    public final boolean loaded;

    public LoadNotifier(AsyncLoader loader, boolean loaded, AsyncLoader.LoadCallback callback) {
        this.loader = loader;
        this.loaded = loaded;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (loaded) {
            FaceMaskData model = loader.model;
            // The model is read again when the runnable runs; if it is null by then, neither
            // callback method is called.
            if (model != null) {
                callback.onLoaded(model);
            }
        } else {
            callback.onEmpty();
        }
    }
}
