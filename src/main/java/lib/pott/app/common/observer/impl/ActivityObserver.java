package lib.pott.app.common.observer.impl;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Observer bound to the main activity; holds it weakly so the process-wide holder does not keep
 * a finished activity alive.
 */
public class ActivityObserver {
    public final WeakReference<Activity> activity;
    public final Object tag;

    public ActivityObserver(Activity activity, Object tag) {
        this.activity = new WeakReference<>(activity);
        this.tag = tag;
    }

    public Activity getActivity() {
        return activity.get();
    }
}
