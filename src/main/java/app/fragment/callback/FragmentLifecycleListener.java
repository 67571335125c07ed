/*
 * Declares one callback for each stage of a fragment's life, from pre-attach through detach, plus
 * saving state. Each callback receives the fragment, and some also receive the host activity, the
 * inflater and container, or the saved state bundle. Of these callbacks, the dispatcher shown here
 * calls only onFragmentPreDetached, on every registered listener in list order.
 */
package app.fragment.callback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {

    void onFragmentPreAttached(Fragment fragment);

    void onFragmentAttached(Fragment fragment, Activity activity);

    void onFragmentPreCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentViewCreated(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onFragmentCreated(Fragment fragment);

    void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentStarted(Fragment fragment);

    void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    void onFragmentResumed(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

    void onFragmentStopped(Fragment fragment);

    void onFragmentViewDestroyed(Fragment fragment);

    void onFragmentDestroyed(Fragment fragment);

    void onFragmentDetached(Fragment fragment);

    void onFragmentPreDetached(Fragment fragment);
}
