/*
 * Interface a map screen implements on top of LoadingView. Through it, other code can set header
 * info, select a tab, show markers with paging data, show a location or visited-place data, show
 * an empty state and close a dialog.
 */
package app.details.gott;

import android.app.Activity;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.flow.presenter.LoadingView;
import app.ui.list.LoadMoreAdapter;

public interface MapGoView extends LoadingView {

	Activity getActivity();

	void setHeadInfo(HeadInfo entity);

	void setSelectedTab(int position);

	void showMarkers(LoadMoreAdapter adapter, int maxPage, int page, String longitude, String latitude);

	void showNoData();

	void showGoneData(MapGoneDataEntity entity, int maxPage, boolean isLocal);

	void showLocation(String lat, String lng);

	void dismissDialog();
}
