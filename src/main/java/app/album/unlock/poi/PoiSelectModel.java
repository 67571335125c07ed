/*
 * POI list model that turns each search result into a LocationPoiModel row sharing this model's
 * presenter, and reports the current search keyword.
 */
package app.album.unlock.poi;

import android.widget.LinearLayout;

import com.pelrotia.pott.common.model.PoiModel;
import com.pelrotia.pott.core.album.fragment.unlock.model.LocationPoiModel;
import com.pelrotia.pott.core.album.fragment.unlock.presenter.PoiSelectPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.uploadpic.poiselect.entity.PoiSearchResult;

import java.util.List;

/**
 * POI list searched with keyword (null until the search box is typed in).
 */
public class PoiSelectModel extends PoiModel<PoiSelectPresenterImpl> {

    public String keyword;

    public PoiSelectModel(LinearLayout linearLayout, PoiModel.GeoPoint geoPoint, Utils.Callback<PoiSearchResult.PoiItem> listener) {
        super(linearLayout, geoPoint, listener);
    }

    @Override
    public void showPoiList(List<PoiSearchResult.PoiItem> list, Utils.Callback<PoiSearchResult.PoiItem> listener) {
        // Rows are appended without clearing the adapter, so two calls with 3 items each leave 6
        // rows. A null list throws, and an empty one adds nothing.
        for (PoiSearchResult.PoiItem topic : list) {
            PresenterAdapter locationPoiModel = new LocationPoiModel(topic, listener);
            locationPoiModel.presenter = presenter;
            adapter.addModel(locationPoiModel);
        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }
}
