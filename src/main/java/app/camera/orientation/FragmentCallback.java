/*
 * Callback interface that is handed a BaseFragment and a Bundle when the fragment is ready.
 */
package app.camera.orientation;

import android.os.Bundle;

import com.mm.base_business.base.BaseFragment;

public interface FragmentCallback {
    void onFragmentReady(BaseFragment fragment, Bundle bundle);
}
