/*
 * Map listener for a user's profile map. Tapping a marker opens the marker page for this user. A
 * camera move reloads marker places only when the rounded zoom level changes. The last loaded zoom
 * is stored on the fragment's presenter, so the presenter and this listener share that state.
 */
package app.user.profile.map;

import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.user.profile.view.UserProfileFragment;

import app.common.album.Router;
import app.flow.presenter.BasePresenter;
import app.map.MapListenerAdapter;
import app.map.MarkerInfoBean;
import app.startup.helper.AppContext;

public class UserMakerPlaceListener extends MapListenerAdapter {

    public final String userId;
    public final UserProfileFragment fragment;

    public UserMakerPlaceListener(UserProfileFragment fragment, String userId) {
        super();
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onTargetSelected(MarkerInfoBean markerBean) {
        // A selection with no marker is ignored.
        if (markerBean == null) {
            return;
        }
        Router.openMarker(userId, markerBean.getCountry(), markerBean.getGone(), markerBean.getType());
    }

    /**
     * 缩放级别（取整后）变化时重新加载地点数据
     * @param zoom 缩放级别
     */
    @Override
    public void onCameraSettled(float rotation, float tilt, double latitude, double longitude, float zoom) {
        // Rounding puts 10.6 and 11.4 both at 11, so a small pinch within one level reloads
        // nothing.
        int newZoomLevel = Math.round(zoom);
        if (fragment.presenter.zoomLevel != newZoomLevel) {
            // Zoom is stored before loading, so later camera events compare against the new level.
            // The load uses the app's stored position, not the camera centre passed in, narrowed
            // to float.
            BasePresenter presenter = fragment.presenter;
            ((UserProfilePresenter) presenter).zoomLevel = newZoomLevel;
            ((UserProfilePresenter) presenter).loadUserMakerPlaceData(userId, ((UserProfilePresenter) presenter).zoomLevel,
                    (float) AppContext.getLongitude(), (float) AppContext.getLatitude());
        }
    }
}
