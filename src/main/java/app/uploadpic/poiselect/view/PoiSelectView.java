/*
 * Loading view for place selection that receives the current location, a loading state and a
 * chosen place.
 */
package app.uploadpic.poiselect.view;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;

import app.flow.presenter.LoadingView;
import app.uploadpic.poiselect.entity.PoiSearchResult;

public interface PoiSelectView extends LoadingView {

    void setCurrentLocation(ItemFlowLayoutData currentLocation);

    void setLoading(boolean isLoading);

    void setPoiItem(PoiSearchResult.PoiItem poiItem);
}
