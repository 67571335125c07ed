package app.main.core.module.home.hot.view.tab;

import android.widget.FrameLayout;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.LocationCityFilterView;

import app.flow.presenter.BasePresenter;

/**
 * City picker of the hot tab's discover page, shown in the given container over the feed. The
 * city last chosen (cityName) is marked in the list.
 */
public class CityFilterHelper {
    public final FrameLayout container;
    public final LocationCityFilterView filterView;
    public BasePresenter mPresenter;
    public String cityName = "";

    public CityFilterHelper(FrameLayout container) {
        this.container = container;
        this.filterView = new LocationCityFilterView(container.getContext());
        container.addView(filterView);
    }

    /**
     * Shows the cities; picking one closes the list and tells listener whether it is the city the
     * user is in.
     */
    public void showCityList(LocationCityListEntity cities, CitySelectListener listener) {
        filterView.bindCities(cityName, cities, (city, isLocationCity) -> {
            filterView.hide(null);
            listener.onCitySelected(Boolean.TRUE.equals(isLocationCity), city);
        }, LocationCityFilterView.LocationCityFilterMode.FIND);
        filterView.show();
    }

    public interface CitySelectListener {
        void onCitySelected(boolean isCurrentCity, LocationCityListEntity.ItemCity city);
    }
}
