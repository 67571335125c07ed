/*
 * Animation callback for the want-to-go screen. start() handles a marked place by centring the
 * camera on the destination at zoom 16 and selecting the matching entry in the domestic or
 * overseas list. Without a mark, it selects the first nearby or same-city entry on the first
 * locate. onEnd() hides the covering views, moves the map's centre point, shows the locate button,
 * marks the bottom panel expanded and opens the marker info window. Both methods read and write
 * the activity's fields directly.
 */
package app.details.gott;

import android.view.View;

import com.amap.api.maps.AMap;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.gott.WantGoModel;
import com.pelrotia.pott.core.details.gott.WantGoPresenterImpl;
import com.pelrotia.pott.core.details.gott.WantToGoActivity;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;

import app.common.album.StringUtils;
import app.map.AbstractMapView;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;

import java.util.List;

public class WantToGoMapCallback implements AppContext.AnimationEndCallback {

	public final WantToGoActivity activity;

	public WantToGoMapCallback(WantToGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		activity.imageView.setVisibility(View.GONE);
		activity.transParentView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(activity.transParentView, View.GONE);

		AMap aMap = ((AbstractMapView)activity.mapController).map;
		// Places the map's centre just right of the screen middle; for example, a 1080×1920 screen
		// at 3 px per dp gives (540 + 15, 960) = (555, 960).
		int dx = ScreenUtils.getScreenWidth()/2 + ScreenUtils.dpToPx(5);
		int dy = ScreenUtils.getScreenHeight()/2;
		aMap.setPointToCenter(dx, dy);
		activity.ivLocation.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(activity.ivLocation, View.VISIBLE);
		activity.isBottomExpanded = true;
		WantToGoActivity.toggleMarkerInfoWindow(activity, true);

		activity.mDragView.setState(true);
	}

	@Override
	public void start() {
		activity.clTipsLess.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(activity.clTipsLess, View.GONE);
		if (activity.isMark) {

			activity.mapController.moveCamera(activity.destLat, activity.destLng, 16);

			// selectLatLng is set to the same coordinates the camera just moved to.
			activity.selectLatLng.setLng(activity.destLng);
			activity.selectLatLng.setLat(activity.destLat);
			// A country of exactly "中国" selects tab 2 and the local list; any other value selects
			// tab 3 and the overseas list.
			if (activity.country.equals("中国")) {
				activity.tabLayoutBottom.getTabAt(2).select();

				List models = activity.presenter.adapterLocalB
						.models;
				new StringBuilder("models Size:")
						.append(models.size()).toString();
				for (Object adapterItem : models) {
					if (adapterItem instanceof WantGoModel) {

						WantGoModel item = (WantGoModel) adapterItem;
						MarkDetailEntity.MarkDetail markDetail = item.markDetail;
						String aFeedId = markDetail.feedid;

						// The first WantGoModel whose non-empty feedid equals the activity's
						// feedId is scrolled to and selected, and the search stops there.
						if(!StringUtils.isEmpty(aFeedId) && activity.feedId.equals(aFeedId)) {
							// The position is the item's index in the adapter's whole model list,
							// so it also counts any items that are not WantGoModel.
							int position = models.indexOf(adapterItem);
							activity.presenter.adapterLocalB.recyclerView
									.scrollToPosition(position);
							String s = "postion:" + position
									+ "title: " + markDetail.title;
							activity.presenter.changeSelectItem(
									activity.presenter.adapterLocalB,
									position);
							break;
						}
					}
				}
			} else {
				activity.tabLayoutBottom.getTabAt(3).select();
				List models = activity.presenter.adapterOverseasB.models;
				for (Object adapterItem : models) {
					if (adapterItem instanceof WantGoModel) {
						WantGoModel item = (WantGoModel) adapterItem;
						MarkDetailEntity.MarkDetail markDetail = item.markDetail;
						String aFeedId = markDetail.feedid;
						String address = markDetail.address;
						// The address test runs only when an entry's own feed id does not match.
						// The first entry that passes either test is selected, so an earlier
						// address match beats a later id match.
						if (!StringUtils.isEmpty(aFeedId)&& activity.feedId.equals(aFeedId)) {
							int position = models.indexOf(adapterItem);

							activity.presenter.adapterOverseasB.recyclerView
									.scrollToPosition(position);

							activity.presenter.changeSelectItem(
									activity.presenter.adapterOverseasB,
									position);
							break;
						} else {
							if (!StringUtils.isEmpty(activity.address)
									&& address.contains(activity.address)) {
								int position = models.indexOf(adapterItem);

								activity.presenter.adapterOverseasB.recyclerView
										.scrollToPosition(position);

								activity.presenter.changeSelectItem(
										activity.presenter.adapterOverseasB,
										position);
								break;
							}
						}
					}
				}

			}

		} else {
			// Without a mark, selection happens only on the first locate. The nearby list is tried
			// first, then the same-city list. If both are empty nothing is selected, but the flag
			// is still cleared.
			if (activity.isInitialLocate) {
				if (activity.presenter.adapterNearlyB.getItemCount() != 0) {
					activity.tabLayoutBottom.getTabAt(0).select();

					activity.presenter.changeSelectItem(
							activity.presenter.adapterNearlyB, 0);
				} else if (activity.presenter.adapterSameCityB
						.getItemCount() != 0) {
					activity.tabLayoutBottom.getTabAt(1).select();
					activity.presenter.changeSelectItem(
							activity.presenter.adapterSameCityB,0);
				}
				activity.isInitialLocate = false;
			}
		}
	}
}
