/*
 * Follows every activity the framework reports: a created one joins the stack and becomes the top,
 * a resumed one becomes the top again, and a destroyed one leaves the stack. A count of started
 * activities decides whether the app is in the foreground.
 */
package app.jalnovan.startup.common.lifecycle;

import app.common.state.AppState;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;

import java.lang.ref.WeakReference;

/**
 * Keeps Utils.ActivityStack and AppGlobals.topActivity in step with the activities' lives.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Utils.ActivityStack.activities.add(activity);
        AppGlobals.topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppState.startedActivities++;
        AppState.isForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppGlobals.topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so that a stop with no matching start cannot drive the count negative;
        // the app counts as background only once every started activity has stopped.
        AppState.startedActivities = Math.max(0, AppState.startedActivities - 1);
        AppState.isForeground = AppState.startedActivities > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Utils.ActivityStack.activities.remove(activity);
        // A new top is picked only when the destroyed activity was the top: the last activity left
        // in the stack, or null when the stack is empty.
        if (AppGlobals.getTopActivity() == activity) {
            int size = Utils.ActivityStack.activities.size();
            AppGlobals.topActivity = size == 0 ? null : new WeakReference<>(Utils.ActivityStack.activities.get(size - 1));
        }
    }
}
