/*
 * Keeps one process-wide list of fragment lifecycle listeners and passes the pre-detach event to
 * each of them. Dispatch loops over a copy taken under the list's lock, so a listener added or
 * removed during a callback does not change the current pass.
 */
package app.fragment.callback;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentLifecycleDispatcher {

    public static final ArrayList<FragmentLifecycleListener> listeners = new ArrayList<>();

    @SuppressWarnings("unused")
    public static void dispatchFragmentPreDetached(Fragment fragment) {

        // dispatch
        Object[] snapshot = snapshotListeners();
        if (snapshot != null) {
            for (int i = 0; i < snapshot.length; i++) {
                ((FragmentLifecycleListener) snapshot[i]).onFragmentPreDetached(fragment);
            }
        }
    }

    /**
     * Returns null rather than an empty array when no listener is registered, so callers must
     * check for null; code that changes the list should lock on it too.
     */
    public static Object[] snapshotListeners() {
        synchronized (listeners) {
            return listeners .size() > 0 ? listeners.toArray() : null;
        }
    }

}
