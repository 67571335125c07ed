/*
 * Map callback for the location detail map screen that reacts only to marker selection; the
 * center, region, camera-moving and camera-settled callbacks are left empty. Selecting a marker
 * shows a toast and copies the activity's map title to the clipboard.
 */
package app.location.map.listener;

import com.pelrotia.pott.core.details.location.map.view.LocaDetailMapActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.map.MapCallback;
import app.map.MarkerInfoBean;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ToastUtils;
import com.pelrotia.pott.R;

public class LocMapListener implements MapCallback {

    public final LocaDetailMapActivity activity;

    public LocMapListener(LocaDetailMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCenterChanged(double lat, double lon) {
    }

    @Override
    public void onTargetSelected(MarkerInfoBean bean) {
        ToastUtils.showToast(CommonUtils.getString(R.string.loc_map_listener_toast));
        // mapTitle is read from the activity at selection time, so any later change to it is what
        // gets copied.
        AppUtils.copyToClipboard(AppGlobals.context,"want_go", activity.mapTitle);
    }

    @Override
    public void onRegionStarted(int direction, double scale, double angle) {
    }

    @Override
    public void onRegionEnded(int direction, double scale, double angle) {
    }

    @Override
    public void onCameraMoving() {
    }

    @Override
    public void onCameraSettled(float amount, float angle, double x, double y, float zoom) {
    }

}
