/*
 * Map callback for the want-to-go screen that turns marker taps and finished map moves into
 * presenter requests. A tapped marker with a country asks the presenter for data at its
 * coordinates, passing 5 for "中国" and 6 for any other country. Region start and end both fetch
 * markers. Camera-moving, centre-change and settled events do nothing.
 */
package app.details.gott;

import com.pelrotia.pott.core.details.gott.WantGoPresenterImpl;
import com.pelrotia.pott.core.details.gott.WantToGoActivity;

import app.common.album.StringUtils;
import app.map.MapCallback;
import app.map.MarkerInfoBean;
import app.util.ParseUtils;

public class WantToGoMarkerListener implements MapCallback {

	public final WantToGoActivity activity;

	public WantToGoMarkerListener(WantToGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTargetSelected(MarkerInfoBean markerInfoBean) {
		
		// A tap is ignored if it has no marker, no bean or an empty country, since the country
		// picks the request argument.
		if (markerInfoBean == null) {
			return;
		}

		if (markerInfoBean.getBean() == null) {
			return;
		}

		if (StringUtils.isEmpty(markerInfoBean.getBean()
				.getCountry())) {
			return;
		}

		if (markerInfoBean.getBean()
				.getCountry().equals("中国")) {

			activity.presenter
					.markerClickToRequest(5, 2, ParseUtils
									.parseFloat(markerInfoBean.getBean().getLat()),
							ParseUtils.parseFloat(markerInfoBean.getBean()
									.getLng()), 0);
		} else {
			activity.presenter
					.markerClickToRequest(6, 2, ParseUtils
									.parseFloat(markerInfoBean.getBean().getLat()),
							ParseUtils.parseFloat(markerInfoBean.getBean()
									.getLng()), 0);

		}

	}

	@Override
	public void onRegionEnded(int zoomLevel, double lat, double lng) {
		// The zoom level is stored first, so the activity holds the level the markers are
		// recalculated for.
		activity.zoomLevel = zoomLevel;
		activity.presenter.calculateMarkers(lat, lng, zoomLevel,true, false);
		// Because onRegionStarted also fetches markers, one full move asks twice: once with the
		// start coordinates and once with the end coordinates.
		activity.presenter.getMapMarker(lat + "", lng + "", zoomLevel);
	}
	@Override
	public void onCameraMoving() {

	}

	@Override
	public void onRegionStarted(int zoomLevel, double lat, double lng) {
		activity.presenter
				.getMapMarker(lat + "", lng + "", zoomLevel);
	}

	@Override
	public void onCenterChanged(double lat, double lng) {

	}

	@Override
	public void onCameraSettled(float scale, float latitude, double x, double y, float zoomLevel) {

	}


}
