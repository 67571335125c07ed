package lib.pott.app.common.observer;

import lib.pott.app.common.observer.impl.ActivityObserver;

/**
 * Process-wide slot for the observer of the current main activity.
 */
public class ObserverHolder {
    public static ObserverHolder instance;

    public final ActivityObserver observer;

    public ObserverHolder(ActivityObserver observer) {
        this.observer = observer;
    }
}
