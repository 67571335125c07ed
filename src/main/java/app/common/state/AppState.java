package app.common.state;

/**
 * Whether any activity of the app is started (visible); ActivityLifecycleTracker keeps it.
 */
public class AppState {
    public static volatile boolean isForeground;
    public static int startedActivities;
}
